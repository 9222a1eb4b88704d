/*
 * Shares one SQLiteDatabase across callers through a process-wide singleton and a reference count.
 * Each open call increments the count, and only the call that moves it from 0 to 1 asks the helper
 * for a database; each close decrements it, and the database is closed when the count returns to
 * 0. Every open must therefore be paired with exactly one closeDatabase call.
 */
package com.geetest.onelogin;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private AtomicInteger openCount = new AtomicInteger();
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    private static volatile DatabaseManager instance;

    private DatabaseManager(DatabaseHelper databaseHelper) {
        helper = databaseHelper;
    }

    /**
     * The helper argument is used only when the first instance is created; later calls return that
     * instance whatever helper they pass, until resetInstance clears it.
     */
    public static synchronized DatabaseManager getInstance(DatabaseHelper helper) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(helper);
                }
            }
        }

        return instance;
    }

    public static synchronized void resetInstance() {
        instance = null;
    }

    /**
     * Callers arriving while the count is above 0 get the handle the first opener obtained, so
     * whether it is readable or writable is decided by that first call.
     */
    public synchronized SQLiteDatabase openReadableDatabase() {
        if(openCount.incrementAndGet() == 1) {
            database = helper.getReadableDatabase();
        }
        return database;
    }

    public synchronized SQLiteDatabase openWritableDatabase() {
        if(openCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if(openCount.decrementAndGet() == 0) {
            if(database.isOpen()) {
                database.close();
            }
        }
    }
}
