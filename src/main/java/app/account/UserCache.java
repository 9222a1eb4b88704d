/*
 * Saves a user's profile to the preference store named "cache_userinfo" through SpUtils and
 * rebuilds it from there. The two tokens are held by SDLoginUserManager instead. saveUserInfo
 * writes the profile fields and then passes the tokens to the manager. getUserInfo reads the same
 * keys back and asks the manager for the tokens, so both methods must use identical key names.
 * Both methods synchronize on the class, so a read cannot interleave with a save in progress.
 */
package app.account;

import android.text.TextUtils;

import com.zenvotia.account.entity.UserInfo;

import com.zenvotia.login.utils.SDLoginUserManager;
import app.util.SpUtils;

public class UserCache {

    /**
     * Empties only the "cache_userinfo" store; the tokens kept by SDLoginUserManager stay in
     * place.
     */
    public static void clear() {
        SpUtils.getInstance().setSpName("cache_userinfo")
                .clear();
    }

    /**
     * Reads the key as a boolean that defaults to false, so this is true only when true was stored
     * under that key, not merely when the key exists.
     */
    public static boolean contains(String key) {
        return SpUtils.getInstance().setSpName("cache_userinfo")
                .getBoolean(key, false);
    }

    public static synchronized UserInfo getUserInfo() {
        SpUtils sharedPreferences = SpUtils.getInstance()
                .setSpName("cache_userinfo");
        // Missing string fields come back as "" and the bind flag as false, so a cleared cache
        // yields a UserInfo with empty values rather than null.
        UserInfo userInfo = new UserInfo();
        userInfo.setHeadImgUrl(sharedPreferences.getString("user_headImgUrl", ""));
        userInfo.setNickname(sharedPreferences.getString("user_nickname", ""));
        userInfo.setUniqId(sharedPreferences.getString("user_uniqId", ""));
        userInfo.setUserId(sharedPreferences.getString("user_userId", ""));
        userInfo.setMobile(sharedPreferences.getString("user_mobile", ""));

        userInfo.setCryptoUserId(sharedPreferences.getString("user_cryptoUserId", ""));

        userInfo.setBindMobile(sharedPreferences.getBoolean("user_bind_mobile", false));

        userInfo.setSdToken(SDLoginUserManager.getInstance().getSdToken());
        userInfo.setRefreshToken(SDLoginUserManager.getInstance().getRefreshToken());
        return userInfo;
    }

    public static synchronized void saveUserInfo(UserInfo userInfo) {
        // Null or empty fields are written as "", which matches the defaults used when reading.
        SpUtils.getInstance().setSpName("cache_userinfo")
                .putString("user_nickname",
                        TextUtils.isEmpty(userInfo.getNickname()) ? ""
                                : userInfo.getNickname())
                .putString("user_headImgUrl",
                        TextUtils.isEmpty(userInfo.getHeadImgUrl()) ? "" : userInfo.getHeadImgUrl())
                .putString("user_uniqId",
                        TextUtils.isEmpty(userInfo.getUniqId()) ? "" : userInfo.getUniqId())
                .putString("user_mobile",
                        TextUtils.isEmpty(userInfo.getMobile()) ? "" : userInfo.getMobile())
                .putString("user_userId",
                        TextUtils.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserId())

                .putString("user_cryptoUserId",
                        TextUtils.isEmpty(userInfo.getCryptoUserId()) ? "" : userInfo.getCryptoUserId())

                .putBoolean("user_bind_mobile",
                        userInfo.isBindMobile());

        SDLoginUserManager.getInstance().setSdToken(userInfo.getSdToken());
        SDLoginUserManager.getInstance().setRefreshToken(userInfo.getRefreshToken());
    }
}
