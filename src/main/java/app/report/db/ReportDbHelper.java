/*
 * Opens the report.db SQLite database through OrmLite as one application-wide helper. It creates
 * the BusinessDbBean table when the database is first created and drops and recreates it on any
 * version upgrade. getDao caches DAOs by simple class name, so repeated lookups reuse one
 * instance.
 */
package app.report.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.report.bean.dbo.BusinessDbBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReportDbHelper extends OrmLiteSqliteOpenHelper {
    private static ReportDbHelper instance;
    private Map<String, Dao> daoCache = new HashMap<>();

    private ReportDbHelper(Context context) {
        // Schema version 1; raising it runs onUpgrade, which discards the existing table contents.
        super(context, "report.db", null, 1);
    }

    public static synchronized ReportDbHelper getInstance() {
        if (instance == null) {
            synchronized (ReportDbHelper.class) {
                if (instance == null) {
                    // Built with the application context from BaseApplication, so the helper keeps
                    // no reference to a shorter-lived context.
                    instance = new ReportDbHelper(BaseApplication.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        Set<String> keys = daoCache.keySet();
        for (String key : keys) {
            Dao dao = daoCache.get(key);
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // Keys are simple class names, so two entity classes that share a simple name would share
        // one cached DAO.
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        // Also covers a key that maps to null, which is replaced by a fresh DAO from OrmLite.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // SQLException is printed and swallowed, so a failed create leaves the database
            // without the table and no error reaches the caller.
            TableUtils.createTable(connectionSource, BusinessDbBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // With ignoreErrors set to true, the drop goes ahead when the table is absent; the
            // table is then recreated through onCreate.
            TableUtils.dropTable(connectionSource, BusinessDbBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
