/*
 * Contract for a WeChat callback handler: bind to an activity delegate first, then handle the
 * first and later intents, returning false when the screen should close.
 */
package com.zenvotia.module.common.wxapi;

import android.content.Intent;

import com.zenvotia.base.activity.ActivityDelegate;

/**
 * 处理微信回调
 * */
public abstract class WxApiListener {

    public abstract void bindActivity(ActivityDelegate activity);

    public abstract boolean handleIntent(Intent intent);

    public abstract boolean handleNewIntent(Intent intent);

}
