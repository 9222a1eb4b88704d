/*
 * Gson bean for a picture share, filled from the JSON keys url and thum by field name.
 */
package com.zenvotia.jsbirdge.sdk.share.bean;

import com.google.gson.Gson;

/**
 * A picture share: the picture's address and its thumbnail.
 */
public class Picture {
    /**
     * 图片地址
     */
    private String url;
    /**
     * 缩略图
     */
    private String thum;

    public static Picture parser(String s) {
        // Creates a new Gson on every call; fields missing from the JSON stay null.
        return new Gson().fromJson(s, Picture.class);
    }

    public String getUrl() {
        return url;
    }

    public String getThum() {
        return thum;
    }
}
