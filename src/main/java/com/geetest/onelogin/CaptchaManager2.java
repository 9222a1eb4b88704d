/*
 * initCaptcha caches whether reflection finds the captcha client class; isEnabled is false until
 * then, and afterwards also needs the OneLogin manager's captcha setting.
 */
package com.geetest.onelogin;

public final class CaptchaManager2 {
    private static boolean hasSdk;

    public static void initCaptcha() {
        hasSdk = checkSdkPresent();
        LogUtils.log("init Captcha hasSdk=" + hasSdk);
    }

    public static boolean isEnabled() {
        return hasSdk && OneLoginManager.getInstance().isCaptchaEnabled();
    }

    private static boolean checkSdkPresent() {
        return ReflectionUtils.classExists("com.geetest.captcha.GTCaptcha4Client");
    }
}
