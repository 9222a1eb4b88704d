/*
 * Process-wide cache of the signed-in user's record, stored as Gson JSON in a private
 * SharedPreferences file. getUserInfo loads it lazily and migrates the older CacheStore entry when
 * the preferences have none. setUserInfo updates memory and preferences together. The instance
 * registers with ActivityRegistry under "common". unTrack clears both stores and drops the
 * singleton, so the next getInstance builds a fresh, empty store.
 */
package app.user.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.module.common.model.account.UserInfo;

import app.activity.ActivityRegistry;
import app.util3.AppContext;
import app.util3.CacheStore;

public class UserInfoStore implements ActivityRegistry.Trackable {

    private static volatile UserInfoStore instance;

    private Gson gson = new Gson();

    private UserInfo userInfo;

    private String wxAuthCode;

    private UserInfoStore() {
        ActivityRegistry.getInstance().addListener("common", this);
    }

    /**
     * A new instance is built only while instance is null, at first use and after unTrack, and
     * each new instance registers with ActivityRegistry again.
     */
    public synchronized static UserInfoStore getInstance() {
        if (instance == null) {
            synchronized (UserInfoStore.class) {
                instance = new UserInfoStore();
            }
        }
        return instance;
    }

    private static SharedPreferences getPreferences() {
        Context context = AppContext.getContext();
        return context.getSharedPreferences("USER_INFO_CACHE", Context.MODE_PRIVATE);
    }

    /**
     * The empty string is returned only when no user is stored at all.
     */
    public String getSdToken() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getSdToken();
        }
        return "";
    }

    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && userInfo.getUserId() != null) {
            return userInfo.getUserId();
        }
        return "";
    }

    public synchronized UserInfo getUserInfo() {
        // Only a null cache triggers a load, so a user that failed to load is looked up again on
        // the next call.
        if (userInfo == null) {
            SharedPreferences preferences = getPreferences();

            String userInfoJson = preferences.getString("KEY_USER_INFO", "");

            if (!TextUtils.isEmpty(userInfoJson)) {
                userInfo = gson.fromJson(userInfoJson, UserInfo.class);
            } else {//回退到旧的缓存并迁移到SharedPreferences

                try {
                    CacheStore cache = CacheStore.get("USER_INFO_CACHE");

                    String value = cache.getAsString("KEY_USER_INFO");
                    userInfo = gson.fromJson(value, UserInfo.class);

                    // Writing through setUserInfo moves the legacy value into preferences, so
                    // later loads take the first branch.
                    setUserInfo(userInfo);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

            }

        }

        return userInfo;
    }

    public synchronized String getWxAuthCode() {
        // While the cached code is empty, each call reads it from preferences again.
        if (TextUtils.isEmpty(wxAuthCode)) {
            SharedPreferences preferences = getPreferences();
            wxAuthCode = preferences.getString("KEY_WX_AUTH_CODE", "");
        }
        return wxAuthCode;
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        String userInfoJson = gson.toJson(userInfo);
        // apply writes in the background; the in-memory copy is already current.
        getPreferences().edit().putString("KEY_USER_INFO", userInfoJson).apply();
    }

    @Override
    public synchronized void unTrack() {

        instance = null;
        userInfo = null;

        gson = null;

        try {
            SharedPreferences preferences = getPreferences();
            // Clears every key in the preferences file, not only the user record.
            preferences.edit().clear().apply();

            CacheStore cache = CacheStore.get("USER_INFO_CACHE");
            cache.clear();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


}
