package com.zenvotia.module.common.wxapi;

import app.resid2.ResourceIdsTertiary;

import app.util3.AppContext;

public class WxErrorCodes {
    /**
     * Maps a WeChat response code to a localized message.
     */
    public static String getErrorMessage(int errCode) {

        int msgId;
        switch (errCode) {
            case 0:
                msgId = ResourceIdsTertiary.wxErrorOk;
                break;

            case -2:
                msgId = ResourceIdsTertiary.wxErrorUserCancel;
                break;

            case -4:
                msgId = ResourceIdsTertiary.wxErrorAuthDenied;
                break;

            case -7:
                msgId = ResourceIdsTertiary.wxErrorCodeMinus7;
                break;

            case -8:
                msgId = ResourceIdsTertiary.wxErrorCodeMinus8;
                break;


            // -5 and every unlisted code share the common message, so msgId is always assigned.
            case -5:
            default:
                msgId = ResourceIdsTertiary.wxErrorCommon;
                break;
        }

        return AppContext.getString(msgId);
    }
}
