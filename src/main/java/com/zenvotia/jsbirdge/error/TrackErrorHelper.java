/*
 * Logs a failed bridge call. When the host has set a ReportError, it also sends it an ErrorInfo
 * with the module, method, code, combined message and body.
 */
package com.zenvotia.jsbirdge.error;

import com.zenvotia.jsbirdge.JsBridgeHelper;
import com.zenvotia.sdbridge.Utils;

/**
 * Builds the ErrorInfo of a failed bridge call and hands it to the host's ReportError.
 */
public class TrackErrorHelper {

    private TrackErrorHelper() {
    }

    /**
     * @param tips what went wrong, in words; sent as the message after msg
     * @param ext  the message body
     */
    public static void trackeError(String module, String method, String code, String msg, String tips, String ext) {
        Utils.printLog("bridge 错误：" + module + "." + method + " code = " + code + " " + msg + " " + tips);
        ReportError reportError = JsBridgeHelper.getReportError();
        if (reportError == null) {
            return;
        }
        // With empty or null tips the message is msg alone; otherwise msg "params error" and tips
        // "url empty" give "params error：url empty".
        reportError.reportError(ErrorInfo.builder()
                .module(module)
                .method(method)
                .code(code)
                .msg(tips == null || tips.isEmpty() ? msg : msg + "：" + tips)
                .ext(ext)
                .build());
    }
}
