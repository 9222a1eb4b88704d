/*
 * Wraps one ARouter Postcard that is built from a path at creation. addFlag and withBundle change
 * that postcard and return this for chaining, and a navigation call then launches it. Each
 * instance holds the postcard for one path.
 */
package com.zenvotia.common.modular;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Builds one navigation to a module's page path over ARouter: flags and extras, then navigation.
 */
public class SdRouter {

    private final Postcard mPostcard;

    private SdRouter(String path) {
        mPostcard = ARouter.getInstance().build(path);
    }

    public static SdRouter newInstance(String path) {
        return new SdRouter(path);
    }

    public SdRouter addFlag(int flag) {
        mPostcard.addFlags(flag);
        return this;
    }

    public SdRouter withBundle(SdBundle bundle) {
        // A null bundle adds no extras and the chain goes on.
        if (bundle != null) {
            mPostcard.with(bundle.build());
        }
        return this;
    }

    public void navigation(Activity activity, int requestCode) {
        mPostcard.navigation(activity, requestCode);
    }

    public Object navigation(Context context) {
        return mPostcard.navigation(context);
    }
}
