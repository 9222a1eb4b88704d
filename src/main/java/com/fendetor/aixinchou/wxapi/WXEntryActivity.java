/*
 * Adds only the LoginType switch on top of WXBaseEntryActivity.
 */
package com.fendetor.aixinchou.wxapi;

import com.zenvotia.module.common.wxapi.WXBaseEntryActivity;

/**
 * The activity WeChat returns to (it must be named {package}.wxapi.WXEntryActivity). LoginType
 * records which request the next WeChat answer belongs to: a login or binding WeChat to the
 * account.
 */
public class WXEntryActivity extends WXBaseEntryActivity {

    /**
     * Static and mutable: it keeps its value across requests until set again, and starts as LOGIN.
     */
    public static LoginEnum LoginType = LoginEnum.LOGIN;

    public enum LoginEnum {
        LOGIN,
        BIND
    }
}
