/*
 * No-op ActivityCallbacks base in which each method returns false, so a subclass overrides only
 * the events it needs.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity call back adapter
 *
 */

public class ActivityCallbacksAdapter implements ActivityCallbacks {
    /**
     * activity返回的结果
     * @param activity Context
     * @param requestCode
     * @param resultCode
     * @param data   返回的数据
     * @return     返回true 表示接收完成， false表示继续接收activity回调的事件
     */
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Returning false keeps the listener registered in ActivityCallbacksDispatcher; a subclass
     * override that returns true is removed after that one dispatch and gets no further events of
     * any kind.
     */
    @Override
    public boolean onActivityCreated(Activity activity, Bundle savedInstanceState) {
        return false;
    }

    @Override
    public boolean onActivityDestroyed(Activity activity) {
        return false;
    }

    @Override
    public boolean onActivityPaused(Activity activity) {
        return false;
    }

    @Override
    public boolean onActivityResumed(Activity activity) {
        return false;
    }

    @Override
    public boolean onActivitySaveInstanceState(Activity activity, Bundle outState) {
        return false;
    }

    @Override
    public boolean onActivityStarted(Activity activity) {
        return false;
    }

    @Override
    public boolean onActivityStopped(Activity activity) {
        return false;
    }
}
