// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: the name of the SDK's own database file.
package com.geetest.onelogin;

public class DatabaseConfig {
    public static String getDatabaseName() {
        return "onelogin.db";
    }
}
