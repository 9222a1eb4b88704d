// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: creates and upgrades the tables of the SDK's database.
package com.geetest.onelogin;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseSchemaCallback {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
