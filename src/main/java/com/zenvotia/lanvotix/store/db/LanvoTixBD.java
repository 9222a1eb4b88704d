/*
 * Defines the schema of the LanvoTix table and opens it through SQLiteOpenHelper, which runs
 * onCreate to execute the create statement the first time the database file is made. The table
 * name also serves as the database name. The column-name constants and report-status codes are
 * shared with the manager that runs the queries.
 */
package com.zenvotia.lanvotix.store.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvotia.lanvotix.BuriedPointer;

/**
 * 埋点数据库操作类
 */
public class LanvoTixBD extends SQLiteOpenHelper {

    /**
     * Queries rely on these exact numbers: getLanvoTixList selects 2 and 1, and the pending
     * count matches 2.
     */
    public static final int REPORT_DONE = 0;//上报成功
    public static final int REPORT_ING = 1;//上报中
    public static final int REPORT_NO = 2;//没上报

    public static final String TABLE_NAME = "LanvoTix";
    public static final String VALUE_ID = "_id";
    public static final String VALUE_CONTENT = "content";
    public static final String VALUE_VERSION = "version";
    public static final String VALUE_CREATED = "created";
    public static final String VALUE_REPORT = "report";

    /**
     * SQLiteOpenHelper compares this number with the version stored in an existing database file
     * and calls onUpgrade when it is higher.
     */
    private static final int DB_VERSION = 1;
    /**
     * autoincrement keeps SQLite from reusing the _id of a deleted row, so an id held in a
     * LanvoTixRow cannot later point at a different event.
     */
    private final String CREATE_TABLE = "create table " + TABLE_NAME + "("
            + VALUE_ID + " integer primary key autoincrement,"
            + VALUE_CONTENT + " text ,"
            + VALUE_VERSION + " text,"
            + VALUE_CREATED + " ingeter,"
            + VALUE_REPORT + " ingeter"
            + ")";

    public LanvoTixBD() {
        // The application context comes from BuriedPointer.sApplication when the helper is
        // constructed, and the database name passed here is TABLE_NAME.
        super(BuriedPointer.sApplication, TABLE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
