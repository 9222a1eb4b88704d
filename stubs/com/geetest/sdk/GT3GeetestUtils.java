// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, sensebot), which is not served here:
// runs a custom captcha flow. startCustomFlow asks the app for the challenge (onButtonClick); the
// puzzle itself is served by Geetest's servers, which cannot be reached from here, so getGeetest
// ends the flow with onFailed and no verification is ever reported as passed.
package com.geetest.sdk;

import android.content.Context;

public class GT3GeetestUtils {
    private final Context context;
    private GT3ConfigBean configBean;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean configBean) {
        this.configBean = configBean;
    }

    public void startCustomFlow() {
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    public void getGeetest() {
        GT3Listener listener = listener();
        if (listener == null) {
            return;
        }
        if (configBean.getApi1Json() == null) {
            listener.onFailed(new GT3ErrorBean("201", "验证码参数获取失败"));
        } else {
            listener.onFailed(new GT3ErrorBean("204", "验证码服务不可用"));
        }
    }

    /**
     * Both this and showFailedDialog are empty here, so nothing changes on screen. In the GT3 SDK
     * they switch the captcha dialog to its success or failure state.
     */
    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void destory() {
        configBean = null;
    }

    private GT3Listener listener() {
        return configBean == null ? null : configBean.getListener();
    }
}
