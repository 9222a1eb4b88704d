/*
 * Keeps one static Tencent instance, built by init from a QqConfig's app id. A null config or
 * empty id only logs an error and leaves the previous instance in place, so getTencent returns
 * null until a valid init.
 */
package app.qq;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.Tencent;

/**
 * 使用步骤:
 * 1.执行初始化操作{@link #init(Context, QqConfig)}
 * 2.操作,请使用这个tencent进行操作
 */
public class QqHelper {

    private static Tencent tencent;

    public static Tencent getTencent() {
        return tencent;
    }

    public static void init(final Context context, final QqConfig config) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            Log.e("QQHelper", "QQ初始化失败，请检查初始化参数是否正确");
            return;
        }
        tencent = Tencent.createInstance(config.getAppId(), context);
    }


}
