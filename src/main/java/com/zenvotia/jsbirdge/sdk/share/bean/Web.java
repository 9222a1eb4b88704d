/*
 * Link-share payload parsed from JSON by Gson.
 */
package com.zenvotia.jsbirdge.sdk.share.bean;

import com.google.gson.Gson;

public class Web {
    /**
     * 描述
     */
    private String desc;
    /**
     * 缩略图
     */
    private String thum;
    /**
     * 标题
     */
    private String title;
    /**
     * 链接
     */
    private String url;

    /**
     * Gson fills the fields by matching the JSON keys desc, thum, title and url. Absent keys stay
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static Web parser(String s) {
        return new Gson().fromJson(s, Web.class);
    }

    public String getDesc() {
        return desc;
    }
    /**
     * Reads the thum field; the JSON key is thum, not thumlogo.
     */
    public String getThumlogo() {
        return thum;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setThumlogo(String thumlogo) {
        this.thum = thumlogo;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
