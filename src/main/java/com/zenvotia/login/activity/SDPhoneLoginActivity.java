/*
 * Manual phone login screen. The view sends a code, and on success SDAuthCodeSdkActivity opens
 * with only the phone number, so is_bind is false there and the code screen runs as login. WeChat
 * login results follow the same rule as one-tap login: a bound mobile gets a toast, an unbound one
 * opens SDOneBindActivity, and null does nothing.
 */
package com.zenvotia.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvotia.login.api.SDPhoneLoginViewCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.view.SDPhoneLoginView;

public class SDPhoneLoginActivity extends Activity implements SDPhoneLoginViewCallBack {
    SDPhoneLoginView mSDPhoneLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSDPhoneLoginView = new SDPhoneLoginView(this);
        setContentView(mSDPhoneLoginView);
        mSDPhoneLoginView.initView(this);
        mSDPhoneLoginView.setPhoneLoginViewCallBack(this);
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onWxLoginSuccess(SDLoginUserInfo loginUserInfo) {
        // A null user info is ignored.
        if (loginUserInfo != null) {
            if (loginUserInfo.isBindMobile()) {
                Toast.makeText(this, "一键登录成功", Toast.LENGTH_SHORT).show();
            } else {
                // The account has no bound mobile, so the one-tap binding flow opens.
                startActivity(new Intent(this, SDOneBindActivity.class));
            }
        }
    }

    @Override
    public void onWxLoginFail(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendVerifyCodeSuccess(String phoneNumber) {
        Intent intent = new Intent(this, SDAuthCodeSdkActivity.class);
        // No is_bind extra is set, so SDAuthCodeSdkActivity reads false and treats this as login.
        intent.putExtra("key_phone", phoneNumber);
        startActivity(intent);
    }

    @Override
    public void sendVerifyCodeFail(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWeChatClick() {

    }

    @Override
    public void onLinkClick(int linkType, String url) {

    }
}
