// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// the entry point. No carrier can be reached from here, so pre-fetching never yields a token and
// every number or token request is answered with a failure JSON ("not supported on this device").
package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.listener.SecurityPhoneListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private Context context;
    private String appId;
    private boolean logEnable;
    private final Map<String, AuthRegisterViewConfig> registerViewConfigs = new HashMap<>();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        return this;
    }

    /** Starts pre-fetching a token; with no carrier reachable it yields none. */
    public void register(String businessId, int timeout) {
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public void addOneLoginRegisterViewConfig(String key, AuthRegisterViewConfig config) {
        registerViewConfigs.put(key, config);
    }

    public void requestToken(AbstractOneLoginListener listener) {
        requestToken(null, listener);
    }

    /**
     * Answers at once with the failure JSON and opens no page, whatever themeConfig holds; the
     * real SDK shows its authorisation page and reports a result only after it.
     */
    public void requestToken(OneLoginThemeConfig themeConfig, AbstractOneLoginListener listener) {
        if (listener != null) {
            listener.onResult(failure());
        }
    }

    public void requestSecurityPhone(SecurityPhoneListener listener) {
        if (listener != null) {
            listener.onFailed(failure());
        }
    }

    /** The privacy box is on the authorisation page, which is never shown here. */
    public boolean isPrivacyChecked() {
        return false;
    }

    public void dismissAuthActivity() {
    }

    private JSONObject failure() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", 500);
            json.put("errorCode", "-20200");
            json.put("msg", "not supported on this device");
            json.put("app_id", appId == null ? "" : appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
