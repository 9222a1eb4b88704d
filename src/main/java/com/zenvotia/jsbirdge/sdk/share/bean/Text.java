/*
 * Gson bean for a text share, filled from the JSON key text; a missing key leaves it null.
 */
package com.zenvotia.jsbirdge.sdk.share.bean;

import com.google.gson.Gson;

/**
 * A text share.
 */
public class Text {
    /**
     * 文本
     */
    private String text;

    public static Text parser(String s) {
        return new Gson().fromJson(s, Text.class);
    }

    public String getText() {
        return text;
    }
}
