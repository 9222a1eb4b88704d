/*
 * Static holders; context is the Context every share action passes to Toast.
 */
package share;

import android.content.Context;

import app.bridge.InitConfig;

public class ShareState {

    // 应用上下文
    public static Context context;

    public static InitConfig sharer;

}
