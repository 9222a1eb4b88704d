/*
 * Screen where the user enters the verification code for a phone number handed in by the launching
 * screen. It builds an SDAuthCodeView, gives it the phone number and the bind flag from the
 * Intent, and registers itself as the view's callback. The view reports the result through
 * verifyCodeSuccess or verifyCodeFail, and both only show toasts.
 */
package com.zenvotia.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvotia.login.api.SDAuthCodeViewCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.view.SDAuthCodeView;

public class SDAuthCodeSdkActivity extends Activity implements SDAuthCodeViewCallBack {

    private SDAuthCodeView mSDLoginAuthCodeView;
    private String mPhoneNumber;
    /**
     * Read from the "is_bind" extra and false when it is absent. SDPhoneLoginActivity leaves the
     * extra out, so its launches run as login; SDPhoneBindActivity sets it to true.
     */
    private boolean isBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSDLoginAuthCodeView = new SDAuthCodeView(this);
        setContentView(mSDLoginAuthCodeView);

        // Null if the launcher gave no "key_phone" extra, and it is passed on to the view
        // unchecked.
        mPhoneNumber = getIntent().getStringExtra("key_phone");

        mSDLoginAuthCodeView.initView(this);
        mSDLoginAuthCodeView.setSDAuthCodeViewCallBack(this);
        mSDLoginAuthCodeView.setLoginParams(mPhoneNumber);

        isBind = getIntent().getBooleanExtra("is_bind", false);
        mSDLoginAuthCodeView.isBind(isBind);
    }

    @Override
    public void verifyCodeSuccess(SDLoginUserInfo sdLoginUserInfo) {
        // The toast text depends only on isBind; the returned user info is not used.
        if (isBind) {
            Toast.makeText(this, "手机号绑定成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "手机号登录成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void verifyCodeFail(String errMsg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
