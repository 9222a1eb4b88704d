/*
 * Holds login settings in static fields shared across the process: fixed timeouts, operator codes
 * and web addresses, plus mutable strings that stay null until assigned.
 */
package com.zenvotia.login.common;

public class Constant {

    public static final long READ_TIME_OUT = 5000;
    /**
     * Connect timeout is twice the read and write timeouts.
     */
    public static final long CONNECT_TIME_OUT = 10000;
    public static final long WRITE_TIME_OUT = 5000;

    public static final String CU = "CU";
    public static final String CM = "CM";
    public static final String CT = "CT";

    public static final String PASS_HOST = "https://passport.login-service.example";

    public static final String YI_DONG = "http://wap.cmpassport.com/resources/html/contract.html";

    public static final String LIAN_TONG = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";

    public static final String TIAN_YI = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";

    /**
     * Non-final with no initializer, so this and the fields below start null.
     */
    @SuppressWarnings("all")
    public static String PLATFORM;

    @SuppressWarnings("all")
    public static String BIZ_TYPE;

    @SuppressWarnings("all")
    public static String CATEGORY;

    @SuppressWarnings("all")
    public static String CHANNEL;

    /**
     * Unlike PASS_HOST, this is not final, so it can be reassigned at runtime.
     */
    public static String HOST = "https://api.login-service.example";

    //三方类型
    @SuppressWarnings("all")
    public static String THIRD_TYPE;

    @SuppressWarnings("all")
    public static String LOGIN_KEY;

    @SuppressWarnings("all")
    public static String SD_KEY;
}
