/*
 * Opens the app's SQLite database at schema version 1 and hands the create and upgrade events to a
 * supplied schema callback, so the table layout is defined outside this helper; with a null
 * callback both events do nothing.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = DatabaseConfig.getDatabaseName();
    private final DatabaseSchemaCallback schemaCallback;

    public DatabaseHelper(Context context, DatabaseSchemaCallback callback) {
        // Raising this version number is what makes the framework call onUpgrade on databases that
        // already exist.
        super(context, DATABASE_NAME, null, 1);
        schemaCallback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (schemaCallback != null) {
            schemaCallback.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (schemaCallback != null) {
            schemaCallback.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
