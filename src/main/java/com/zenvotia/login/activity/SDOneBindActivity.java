/*
 * Carrier one-tap phone binding screen. It hosts an SDOneBindView, registers itself as the view's
 * callback, and then starts the flow with initOneBind. If the number can't be obtained, or the
 * user picks another method, SDPhoneBindActivity opens for manual binding. Closing finishes the
 * screen, and success only shows a toast.
 */
package com.zenvotia.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenvotia.login.api.SDOneBindViewCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.view.SDOneBindView;

public class SDOneBindActivity extends Activity implements SDOneBindViewCallBack {
    SDOneBindView mSDOneBindView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSDOneBindView = new SDOneBindView(this);
        setContentView(mSDOneBindView);
        // The callback is registered before initOneBind starts the flow.
        mSDOneBindView.setSDOneBindViewCallBack(this);
        mSDOneBindView.initOneBind();
    }

    @Override
    public void onGetPhoneNumberFail() {
        // finish is not called, so this screen stays on the back stack under the manual binding
        // screen.
        startActivity(new Intent(this, SDPhoneBindActivity.class));
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onOtherLoginClick() {
        startActivity(new Intent(this, SDPhoneBindActivity.class));
    }

    @Override
    public void onLinkClick(int linkType, String url) {

    }

    @Override
    public void onBindSuccess(SDLoginUserInfo loginUserInfo) {
        Toast.makeText(this, "一键绑定成功", Toast.LENGTH_SHORT).show();
    }
}
