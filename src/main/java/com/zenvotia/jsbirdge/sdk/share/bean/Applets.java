/*
 * Holds the mini-program share payload. parser fills it from JSON using Gson, and chained setters
 * let one be built in code.
 */
package com.zenvotia.jsbirdge.sdk.share.bean;

import com.google.gson.Gson;

public class Applets {
    /**
     * 小程序原始id
     */
    private String userName;
    /**
     * 页面跳转路径
     */
    private String pagePath;
    /**
     * 字符串
     */
    private String desc;
    /**
     * 跳转 url
     */
    private String lowCompatibleUrl;

    /**
     * 缩略图
     */

    private String thum;
    /**
     * 字符串
     */
    private String title;
    /**
     * 小程序版本
     * 各类型解析参考 {@link #MINIPROGRAM_TYPE_DEBUG }
     */
    private int miniprogramType;
    /**
     * 开发版
     */
    public static final int MINIPROGRAM_TYPE_DEBUG = 1;
    /**
     * 预览版
     */
    public static final int MINIPROGRAM_TYPE_PREVIEW = 2;
    /**
     * 正式版
     */
    public static final int MINIPROGRAM_TYPE_RELEASE = 0;


    /**
     * Gson matches JSON keys to field names such as userName and pagePath. Absent keys leave
     * fields null and miniprogramType 0, which equals MINIPROGRAM_TYPE_RELEASE. A null argument
     * yields null, and malformed JSON throws JsonSyntaxException.
     */
    public static Applets parser(String ext){
        return new Gson().fromJson(ext,Applets.class);
    }


    public String getDesc() {
        return desc;
    }

    public String getLowCompatibleUrl() {
        return lowCompatibleUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getThum() {
        return thum;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each setter returns this, so a payload can be built in one chained expression.
     */
    public Applets setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public Applets setLowCompatibleUrl(String lowCompatibleUrl) {
        this.lowCompatibleUrl = lowCompatibleUrl;
        return this;
    }

    /**
     * Expected to be one of the MINIPROGRAM_TYPE constants; the value is stored without any check.
     */
    public Applets setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
        return this;
    }

    public Applets setPagePath(String pagePath) {
        this.pagePath = pagePath;
        return this;
    }

    public Applets setThum(String thum) {
        this.thum = thum;
        return this;
    }

    public Applets setTitle(String title) {
        this.title = title;
        return this;
    }

    public Applets setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
