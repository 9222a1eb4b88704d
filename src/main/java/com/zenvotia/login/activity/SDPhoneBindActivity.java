/*
 * Manual phone binding screen, opened from SDOneBindActivity. It implements
 * SDPhoneLoginViewCallBack, so it must have the WeChat and link methods, which are empty here.
 * When the view reports that the code was sent, it opens SDAuthCodeSdkActivity with the phone
 * number and is_bind set to true, so the code screen runs in bind mode. Send failures are logged
 * and shown as a toast.
 */
package com.zenvotia.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenvotia.login.api.SDPhoneLoginViewCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.view.SDPhoneBindView;

public class SDPhoneBindActivity extends Activity implements SDPhoneLoginViewCallBack {
    SDPhoneBindView mSDPhoneBindView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSDPhoneBindView = new SDPhoneBindView(this);
        setContentView(mSDPhoneBindView);
        mSDPhoneBindView.initView(this);
        mSDPhoneBindView.setPhoneLoginViewCallBack(this);
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onWxLoginSuccess(SDLoginUserInfo loginUserInfo) {

    }

    @Override
    public void onWxLoginFail(String errMsg) {

    }

    @Override
    public void sendVerifyCodeSuccess(String phoneNumber) {
        Log.i("anzh", "VerifyCodeSuccess");
        Intent intent = new Intent(this, SDAuthCodeSdkActivity.class);
        // true makes SDAuthCodeSdkActivity show its bind-success text. These extra keys must match
        // the ones that activity reads.
        intent.putExtra("is_bind", true);
        intent.putExtra("key_phone", phoneNumber);
        startActivity(intent);
    }

    @Override
    public void sendVerifyCodeFail(String errMsg) {
        Log.i("anzh", "VerifyCodeFail=====" + errMsg);
        // A null or empty error message is only logged and not shown.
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
