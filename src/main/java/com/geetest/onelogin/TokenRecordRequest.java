/*
 * Builds a single-attempt JSON request to the /token_record endpoint that describes a session's
 * pre-token: process and config IDs, app ID, operator, pre-token time and mode, and an optional
 * opsalt field of sealed risk info. The constructor is private, so create is the only entry point.
 * create sets zero retries, a 15-second timeout and the session the body is built from. Every
 * response is accepted as success.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TokenRecordRequest extends BaseRequest<Void> {

    /**
     * The session whose fields fill the body; it is set only by create.
     */
    private SessionData  preToken;

    private TokenRecordRequest(String url, Context context) {
        super(url, context);
    }

    public static TokenRecordRequest create(Context context, SessionData sessionData) {
        String realUrl = UrlUtils.join(SdkConfig.getInstance().getBaseUrl(), "/token_record");
        TokenRecordRequest request = new TokenRecordRequest(realUrl, context);
        // Zero retries and zero delay mean one attempt only.
        request.setRetryCount(0);
        request.setRetryDelay(0);
        request.preToken = sessionData;
        request.setTag("TokenRecordCoder");
        request.setTimeout(15000);
        return request;
    }

    @Override
    protected JSONObject buildRequestBody() throws Exception {
        JSONObject json = new JSONObject();
        json.put("process_id", preToken.getProcessId());
        json.put("config_id", preToken.getConfigId());
        json.put("app_id", SdkConfig.getInstance().getAppId());
        json.put("clienttype", "1");
        json.put("sdk", "2.9.3");
        json.put("operator", preToken.getOperator());
        // Concatenating with "" turns the numeric time into a string field.
        json.put("pre_token_time", preToken.getPreToken().getTime() + "");
        json.put("pre_token_type", preToken.getPreToken().getAuthMode().getValue());
        // opsalt is left out of the body entirely when the SDK config disables it.
        if (!SdkConfig.getInstance().isOpSaltDisabled()) {
            json.put("opsalt", buildOpSalt(preToken));
        }
        return json;
    }

    @Override
    protected boolean isJsonRequest() {
        return true;
    }

    @Override
    protected boolean handleResponse(int statusCode, RequestResult<String, Void> networkResult, JSONObject response) throws Exception {
        // Returns true for any status code and body, so no response content is checked.
        return true;
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    private static String buildOpSalt(SessionData sessionData) {
        String opSalt = "";
        try {
            String key = sessionData.getEncryptKey();
            // With no session key, a fresh random key is generated and used for this call only; it
            // is not stored back in the session.
            if (TextUtils.isEmpty(key)) {
                key = RandomKeyUtils.encode(RandomKeyUtils.generate());
            }

            JSONObject json = new JSONObject();
            json.put("risk_info", RiskInfoCollector.collect(AppContextUtils.getAppContext(), false, true, true, sessionData.getRiskConfig().isEnabled()));

            LogUtils.debug("onelogin 接口 opSalt 参数:" + json);

            opSalt = CryptoUtils.sealWithPublicKey(json.toString(), key);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return opSalt;
    }
}
