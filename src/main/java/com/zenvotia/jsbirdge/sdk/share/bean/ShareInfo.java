/*
 * Parses one share entry. platform and type are read as plain strings, and ext is turned into a
 * typed payload chosen by type.
 */
package com.zenvotia.jsbirdge.sdk.share.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享数据结构
 */
public class ShareInfo<T> {

    /**
     * 指定分享平台
     */
    private String platform;

    /**
     * 分享方式
     * web,picture,text,applets
     */
    private String type;

    /**
     * Raw ext text, kept even after info has been parsed from it.
     */
    private String ext;

    private T info;

    private ShareInfo() {
    }


    /**
     * optString gives "" for a missing key and the text form of a nested object, so ext may be
     * either a JSON object or a JSON string. An unknown or empty type leaves info null. Callers
     * cast getInfo() according to getType(), for example Web for "web" and Applets for "applets".
     */
    public static ShareInfo parser(String str) throws JSONException {
        JSONObject jsonObject = new JSONObject(str);
        ShareInfo si = new ShareInfo();
        String platform = jsonObject.optString("platform");
        String type = jsonObject.optString("type");
        String ext = jsonObject.optString("ext");
        si.setPlatform(platform);
        si.setType(type);
        si.setExt(ext);
        if ("web".equals(type)) {
            si.setInfo(Web.parser(ext));
        } else if ("picture".equals(type)) {
            si.setInfo(Picture.parser(ext));
        } else if ("text".equals(type)) {
            si.setInfo(Text.parser(ext));
        } else if ("applets".equals(type)) {
            si.setInfo(Applets.parser(ext));
        }
        return si;

    }

    public String getExt() {
        return ext;
    }

    public T getInfo() {
        return info;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }
}
