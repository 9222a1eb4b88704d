/*
 * Carrier one-tap login screen. It hosts SDOneLoginView, registers as its callback, and starts the
 * flow with initOneLogin. On success it checks whether the account already has a bound mobile: if
 * so it shows a toast, and if not it opens SDOneBindActivity to bind one. A failed number lookup
 * or "other login" leads to SDPhoneLoginActivity, and WeChat errors are shown as toasts.
 */
package com.zenvotia.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvotia.login.api.SDOneLoginViewCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.view.SDOneLoginView;

public class SDOneLoginActivity extends Activity implements SDOneLoginViewCallBack {
    SDOneLoginView mSDOneLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSDOneLoginView = new SDOneLoginView(this);
        setContentView(mSDOneLoginView);
        mSDOneLoginView.setOneLoginViewCallBack(this);
        mSDOneLoginView.initOneLogin();
    }

    @Override
    public void onGetPhoneNumberFail() {
        startActivity(new Intent(this, SDPhoneLoginActivity.class));
    }

    @Override
    public void onLoginSuccess(SDLoginUserInfo loginUserInfo) {
        // A null user info does nothing: there is no toast and no navigation.
        if (loginUserInfo != null) {
            if (loginUserInfo.isBindMobile()) {
                Toast.makeText(this, "一键登录成功", Toast.LENGTH_SHORT).show();
            } else {
                // The account has no bound mobile, so binding starts while this screen stays on
                // the back stack.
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
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onOtherLoginClick() {
        startActivity(new Intent(this, SDPhoneLoginActivity.class));
    }

    @Override
    public void onWeChatClick() {

    }

    @Override
    public void onLinkClick(int linkType, String url) {

    }
}
