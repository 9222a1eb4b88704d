/*
 * Stateless static checks; the private constructor keeps the class from being instantiated.
 */
package com.zenvotia.login.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks shared by the login views.
 */
public class SDLoginCommonMethod {

    /** 11 digits starting with 1 and a second digit 3-9 (mainland mobile numbers). */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private SDLoginCommonMethod() {
    }

    public static boolean isMobileNO(String mobile) {
        // Null or empty input fails before the pattern runs. For example, "13800000000" matches,
        // "12800000000" fails on its second digit and a 12-digit string fails on length.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
