/*
 * Keeps the logged-in user in memory in a singleton and mirrors it as Gson JSON under one key in
 * private SharedPreferences. The stored JSON is loaded when the instance is built, and again by
 * checkLogin if memory is still empty. saveUserInfo and loginOut write and clear both copies
 * together. Getters return null or false when no user is loaded, and being logged in means having
 * a non-empty token.
 */
package com.zenvotia.login.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.login.SDLoginSdk;
import com.zenvotia.login.entity.SDLoginUserInfo;

public class SDLoginUserManager {


    private static SDLoginUserManager userManager;


    private final String SD_LOGIN_SP_NAME = "sd_login_user_info";
    private final String  SD_LOGIN_SP_KEY_USER = "sd_login_sp_key_user";

    private SDLoginUserInfo mUserInfo;

    public static SDLoginUserManager getInstance() {

        // The first caller builds the instance, and that is when the stored user is first read. If
        // the SDK context is null at that moment, the user stays unloaded until checkLogin.
        if(userManager == null){
            userManager = new SDLoginUserManager();
        }

        return userManager;
    }


    public String getHeadUrl(){
        if(mUserInfo != null){
            return mUserInfo.getHeadImgUrl();
        }else{
            return null;
        }

    }

    public String getNickName(){
        if(mUserInfo != null){
            return mUserInfo.getNickname();
        }else{
            return null;
        }

    }

    public String getRefreshToken(){
        if(mUserInfo != null){
            return mUserInfo.getRefreshToken();
        }else{
            return null;
        }

    }

    public String getToken(){
        if(mUserInfo != null){
            return mUserInfo.getSdToken();
        }else{
            return null;
        }

    }

    public boolean isBind(){
        if(mUserInfo != null){
            return mUserInfo.isBindMobile();
        }else{
            return false;
        }
    }

    public boolean isLogin(){

        // A user object with an empty or null token counts as logged out.
        return  !TextUtils.isEmpty(getToken());
    }

    public void loginOut(){
        // Memory is cleared first; commit writes synchronously, so the removal is on disk when the
        // method returns.
        this.mUserInfo = null;

        SharedPreferences sp = SDLoginSdk.getInstance().getContext().getSharedPreferences(SD_LOGIN_SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sp.edit();

        edit.remove(SD_LOGIN_SP_KEY_USER);

        edit.commit();
    }

    public boolean isLoggedIn(){
        return isLogin();
    }

    public String getSdToken(){
        return getToken();
    }

    /**
     * The token is the authorization the servers read (AuthorizationV2 header); null when logged out.
     */
    public String getAuthorization(){
        return getToken();
    }

    public String getAuthorizationV2(){
        return getToken();
    }

    public void setSdToken(String sdToken){
        // With no user loaded, a new empty user holding only this token is created and persisted,
        // which makes isLogin true.
        SDLoginUserInfo userInfo = mUserInfo != null ? mUserInfo : new SDLoginUserInfo();
        userInfo.setSdToken(sdToken);
        saveUserInfo(userInfo);
    }

    public void setRefreshToken(String refreshToken){
        SDLoginUserInfo userInfo = mUserInfo != null ? mUserInfo : new SDLoginUserInfo();
        userInfo.setRefreshToken(refreshToken);
        saveUserInfo(userInfo);
    }

    public void reset(){
        loginOut();
    }

    /**
     * Reads the stored user again when none is in memory (the singleton may have been built before
     * the SDK had a context), then reports the login state.
     */
    public boolean checkLogin(){
        if(mUserInfo == null && SDLoginSdk.getInstance().getContext() != null){
            SharedPreferences sp = SDLoginSdk.getInstance().getContext().getSharedPreferences(SD_LOGIN_SP_NAME, Context.MODE_PRIVATE);
            String userJson = sp.getString(SD_LOGIN_SP_KEY_USER,"");
            if(!TextUtils.isEmpty(userJson)){
                mUserInfo = new Gson().fromJson(userJson, SDLoginUserInfo.class);
            }
        }
        return isLogin();
    }

    public void saveUserInfo(SDLoginUserInfo userInfo){
        // A null user is ignored and leaves the current one in place; otherwise the whole object
        // is serialized again on each save.
        if(userInfo != null ){
            this.mUserInfo = userInfo;

            SharedPreferences sp = SDLoginSdk.getInstance().getContext().getSharedPreferences(SD_LOGIN_SP_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = sp.edit();

            edit.putString(SD_LOGIN_SP_KEY_USER,new Gson().toJson(userInfo));

            edit.commit();
        }

    }

    public SDLoginUserManager(){
        // On a new instance the field is always null here, so the stored JSON is read whenever the
        // SDK context is set; the empty-string default means nothing was stored.
        if(mUserInfo == null){
            if(SDLoginSdk.getInstance().getContext() != null){
                SharedPreferences sp = SDLoginSdk.getInstance().getContext().getSharedPreferences(SD_LOGIN_SP_NAME, Context.MODE_PRIVATE);

                String userJson = sp.getString(SD_LOGIN_SP_KEY_USER,"");

                if(!TextUtils.isEmpty(userJson)){
                    mUserInfo = new Gson().fromJson(userJson, SDLoginUserInfo.class);
                }

            }
        }
    }

}
