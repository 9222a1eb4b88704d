/*
 * Screen that receives WeChat callbacks and hands them to a WxApiListener fetched from the router
 * at wxapi/template_impl after binding. The listener gets the activity delegate and is then asked
 * to handle each intent. The screen finishes whenever the listener reports the intent unhandled,
 * and drops the listener on destroy.
 */
package com.zenvotia.module.common.wxapi;

import android.content.Intent;
import android.view.View;

import com.zenvotia.module.common.activity.CommonActivity;

import app.resid2.WxEntryLayouts;

import app.router2.Router;

/**
 * 微信回调的实体类
 * */
public class WXBaseEntryActivity extends CommonActivity {

    WxApiListener mWxapiLis;

    @Override
    public int getContentId() {
        return WxEntryLayouts.wxEntryLayout;
    }

    @Override
    protected View wrapedContentView() {
        return getContentView();
    }

    @Override
    protected void onDestroyExt() {
        super.onDestroyExt();

        this.mWxapiLis = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The screen also finishes when no listener is bound, for example after onDestroyExt has
        // cleared it.
        if(this.mWxapiLis == null
            || !this.mWxapiLis.handleNewIntent(getIntent())) {
            this.finish();
        }
    }

    @Override
    public void afterBind() {
        // The route result is cast directly, so it must be a WxApiListener. bindActivity runs
        // before handleIntent so the listener holds the delegate when it processes the intent.
        this.mWxapiLis = (WxApiListener) Router.getInstance().getRoute("wxapi/template_impl").startForResult();
        this.mWxapiLis.bindActivity(this.mActivityContext);

        if(!this.mWxapiLis.handleIntent(this.getIntent())) {
            this.finish();
        }
    }

}
