package app.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity call back
 *
 */

public interface ActivityCallbacks {
    /**
     * activity返回的结果
     * @param activity Context
     * @param requestCode
     * @param resultCode
     * @param data   返回的数据
     * @return     返回true 表示接收完成， false表示继续接收activity回调的事件
     */
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Same contract as onActivityResult: return true to be dropped from the dispatcher after this
     * call, false to keep receiving events.
     */
    boolean onActivityCreated(Activity activity, Bundle savedInstanceState);

    boolean onActivityDestroyed(Activity activity);

    boolean onActivityPaused(Activity activity);

    boolean onActivityResumed(Activity activity);

    /**
     * Called with the bundle being saved; a listener may write into outState before returning.
     */
    boolean onActivitySaveInstanceState(Activity activity, Bundle outState);

    boolean onActivityStarted(Activity activity);

    boolean onActivityStopped(Activity activity);
}
