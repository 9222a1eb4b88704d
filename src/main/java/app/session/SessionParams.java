/*
 * Builds the common request headers and parameters from login state, app channel, version and
 * device data, and converts a login-module user model to the shared UserInfo. Both builders read
 * the token only when the user is logged in and use an empty string otherwise. Each call returns a
 * new HashMap. The user-agent header is a bracketed, semicolon-separated string of network type,
 * model, OS name, SDK level, screen resolution, channel and language.
 */
package app.session;

import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.VersionUtils;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.module.common.model.account.UserInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import com.zenvotia.login.utils.SDLoginUserManager;

public class SessionParams {

    public static UserInfo toUserInfo(SDLoginUserInfo model) {
        String json = JsonUtils.toJson(model);
        // A null or empty JSON string gives null rather than a blank UserInfo.
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, UserInfo.class);
    }

    public static HashMap<String, String> buildHeaders() {
        final String authToken = SDLoginUserManager.getInstance().isLogin() ? SDLoginUserManager.getInstance().getToken() : "";
        final String channel = AppUtils.getAppTag();
        final String versionName = VersionUtils.getVersionName();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("app-id", "android");
        // This is epoch milliseconds. The GMT+08 zone does not change getTimeInMillis, which gives
        // the same value in every time zone.
        headers.put("app-time", String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT+08")).getTimeInMillis()));
        headers.put("user-agent", buildUserAgent(channel));
        headers.put("platform", "3");
        headers.put("api-version", "2");
        headers.put("channelType", channel);
        headers.put("AuthorizationV2", authToken);
        // The Android ID goes out under both uniqueId and deviceId.
        headers.put("uniqueId", DeviceUtils.getAndroidId());
        headers.put("deviceId", DeviceUtils.getAndroidId());
        headers.put("appVersion", versionName);
        return headers;
    }

    public static HashMap<String, String> buildParams() {
        final String authToken = SDLoginUserManager.getInstance().isLogin() ? SDLoginUserManager.getInstance().getToken() : "";
        final String channel = AppUtils.getAppTag();
        final String versionName = VersionUtils.getVersionName();

        HashMap<String, String> params = new HashMap<>();
        // The same token is sent as both token and AuthorizationV2. Channel and version each
        // appear under two keys as well.
        params.put("token", authToken);
        params.put("channelType", channel);
        params.put("channel", channel);
        params.put("version", versionName);
        params.put("appVersion", versionName);
        params.put("platform", "3");
        params.put("AuthorizationV2", authToken);
        params.put("appUniqueId", DeviceUtils.getAndroidId());
        return params;
    }

    private static String buildUserAgent(String channel) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

        return String.format("[%s;%s;%s;%s;%s;%s;%s]",
                (networkType == NetworkUtils.NetworkType.NONE ? "None" : (networkType == NetworkUtils.NetworkType.WIFI ? "Wifi" : "Mobile")),
                DeviceUtils.getModel(),
                "Android",
                DeviceUtils.getSdkInt(),
                DeviceUtils.getScreenResolution(),
                channel,
                DeviceUtils.getLanguage());
    }
}
