/*
 * Runs one carrier token request in the background and handles its result on completion.
 * requestInBackground signs the phone number with a key derived from the AuthInfo key, then calls
 * CarrierRequester with the first task argument and the network. onResult first releases the
 * network hook it was given, then records the elapsed time. It then sends the sessionId token or a
 * failure through ResultDispatcher. startTime is shared between the two phases, so onResult needs
 * requestInBackground to have set it.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;

import com.geetest.onepassv2.bean.AuthInfo;
import com.geetest.onepassv2.listener.ResultDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierTokenTask extends AsyncTaskBase<String, Void, String>  {
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    private Network network;
    private AuthInfo authInfo;
    /**
     * Boxed and null until requestInBackground passes its cancellation check.
     */
    private Long startTime;


    public CarrierTokenTask(AuthInfo authInfo, Context context, Network network, ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        this.authInfo = authInfo;
        this.network = network;
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallback;
    }
    @Override
    protected String requestInBackground(String... strings) {
        if (isTaskCancelled()) {
            return null;
        }
        startTime = System.currentTimeMillis();
        Logger.d("移动运营商开始请求");
        try {
            // get cm params
            String cmAppid = authInfo.getCmAppId();
            String cmPhone = authInfo.getCmPhone();
            String cmKey = authInfo.getCmKey();

            // Sign is the phone number followed by the current millis. The AES key is characters 3
            // to 18 of the Base64 of cmKey, which is 16 characters. An encoding shorter than 19
            // characters throws here, and the catch then returns null.
            String sign = AesCipher.encrypt(cmPhone + System.currentTimeMillis(), Base64Util.encode(cmKey).substring(3, 19));
            String oaid = authInfo.getOaid();

            // strings[0] must be present, because the task reads only the first argument.
            return CarrierRequester.request(strings[0], cmAppid, cmPhone, sign, oaid, network, authInfo);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
        return null;
    }

    @Override
    protected void onResult(String result) {
        Logger.d("");
        // The callback is unregistered when both the manager and the callback exist. With only a
        // manager, the reflective call on "enableHIPRI" is made instead.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } else if (connectivityManager != null) {
            ReflectUtil.callNetworkFeature(connectivityManager,0, "enableHIPRI");
        }
        // A task cancelled before it started has no start time.
        if (isTaskCancelled()) {
            return;
        }
        // Elapsed milliseconds are stored as a string, for example 1250 ms gives "1250".
        authInfo.setRequestTime( System.currentTimeMillis() - startTime  + "");
        if (TextUtils.isEmpty(result)) {
            Logger.error("");
            ResultDispatcher.dispatchFailure("", "", authInfo);
            return;
        }
        Logger.d("移动运营商请求成功，结果为: " + result);
        try {
            JSONObject jsObj = new JSONObject(result);
            // The token is read only when "success" reads as "true". Any other value dispatches
            // the whole parsed object as a failure.
            if ("true".equals(jsObj.getString("success"))) {
                String data = jsObj.getString("data");
                JSONObject dataJSObj = new JSONObject(data);

                // The token comes from the sessionId field of the JSON held as a string under
                // "data".
                String token = dataJSObj.getString("sessionId");
                authInfo.setToken(token);
                ResultDispatcher.dispatchSuccess("", authInfo);
            } else {
                Logger.error("移动运营商请求成功，获取 token 失败: " + result );
                ResultDispatcher.dispatchFailure("", jsObj, authInfo);
            }
        } catch (Exception e) {
            // A missing key or bad JSON lands here. The failure carries the parsed object if the
            // result is still valid JSON, and the raw string otherwise.
            try {
                JSONObject jsObj = new JSONObject(result);
                ResultDispatcher.dispatchFailure("", jsObj, authInfo);
            } catch (JSONException jsonException) {
                ResultDispatcher.dispatchFailure("", result, authInfo);
            }
            Logger.error( e.toString());
        }
    }
}
