// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, sensebot), which is not served here:
// the callbacks of a captcha flow.
package com.geetest.sdk;

public abstract class GT3Listener {
    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();

    public void onDialogReady(String duration) {
    }

    public void onDialogResult(String result) {
    }
}
