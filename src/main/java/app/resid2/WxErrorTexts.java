/*
 * Only exposes six string resource ids from R as constants; nothing here maps a result code to one
 * of them, so choosing a text is up to the code that reads these fields.
 */
package app.resid2;

import com.fendetor.aixinchou.R;

/**
 * Texts for the WeChat SDK's error codes.
 */
public final class WxErrorTexts {
    public static final int wxErrorOk = R.string.wx_error_ok;
    public static final int wxErrorUserCancel = R.string.wx_error_user_cancel;
    public static final int wxErrorAuthDenied = R.string.wx_error_auth_denied;
    public static final int wxErrorCodeMinus7 = R.string.wx_error_code_minus7;
    public static final int wxErrorCodeMinus8 = R.string.wx_error_code_minus8;
    public static final int wxErrorCommon = R.string.wx_error_common;

    private WxErrorTexts() {
    }
}
