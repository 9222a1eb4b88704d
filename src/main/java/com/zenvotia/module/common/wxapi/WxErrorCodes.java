/*
 * Maps a WeChat response error code to a localized message string taken from the app's resources.
 */
package com.zenvotia.module.common.wxapi;

import app.resid2.WxErrorTexts;

import app.util3.AppContext;

public class WxErrorCodes {
    public static String getErrorMessage(int errCode) {

        int msgId;
        // Codes 0, -2, -4, -7 and -8 each get their own text. -5 and any other code, such as -3,
        // fall through to the common error text.
        switch (errCode) {
            case 0:
                msgId = WxErrorTexts.wxErrorOk;
                break;

            case -2:
                msgId = WxErrorTexts.wxErrorUserCancel;
                break;

            case -4:
                msgId = WxErrorTexts.wxErrorAuthDenied;
                break;

            case -7:
                msgId = WxErrorTexts.wxErrorCodeMinus7;
                break;

            case -8:
                msgId = WxErrorTexts.wxErrorCodeMinus8;
                break;


            case -5:
            default:
                msgId = WxErrorTexts.wxErrorCommon;
                break;
        }

        return AppContext.getString(msgId);
    }
}
