/*
 * Read-only holder of what a share of a case shows, with getters only. Each value is null when it
 * was never filled.
 */
package com.fendetor.aixinchou.model;

/**
 * Share content of a case: title, text, picture and link.
 */
public class ShareBean {
    private String title;
    private String content;
    private String picUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
