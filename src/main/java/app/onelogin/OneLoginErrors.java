/*
 * Maps login failure codes to short labels and reports each failure to CrashReporter as an
 * exception whose message is a JSON object holding the code, its label and the caller's extra
 * text.
 */
package app.onelogin;

import app.report.CrashReporter;

import org.json.JSONObject;

public class OneLoginErrors {


    public static String getErrorInfo(int code) {
        switch (code) {
            case -100:
                return "oneloginPageOpenFailure";
            case -200:
                return "oneloginPageLoginFailure";
            case -300:
                return "mobileLoginPageLoginFailure";
            case -400:
                return "wxLoginFailure";
            case -500:
                return "wxLoginBindMobileFailure";
            default:
                // Unknown codes get an empty label and are still reported.
                return "";
        }
    }

    public static void reportError(int code, String ext) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("info", getErrorInfo(code));
            jsonObject.put("ext", ext);
            CrashReporter.reportException(new Exception(jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
