/*
 * The title and date are read-only, while the picture, link and recommended flag have setters.
 * This is what lets an item be filled from an ad rather than from the server answer.
 */
package com.fendetor.aixinchou.model;

/**
 * One home news item (get-news); ad items (ADNewsBean) are built from ads and marked recommended.
 */
public class NewsBean {
    private String title;
    private String createTime;
    private String picUrl;
    private String url;
    /**
     * A primitive flag that defaults to false when never set.
     */
    private boolean recommendLable;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRecommendLable() {
        return recommendLable;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRecommendLable(boolean recommendLable) {
        this.recommendLable = recommendLable;
    }
}
