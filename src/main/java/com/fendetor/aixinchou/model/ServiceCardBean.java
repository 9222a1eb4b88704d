/*
 * Holds a service card's title, subtitle, image resource id and type, with type constants 0 to 3.
 * Three constructors set progressively more fields, and setters can change any field afterward.
 */
package com.fendetor.aixinchou.model;

public class ServiceCardBean {
    private String title;
    private String subTitle;
    private int imgSource;
    private int type;

    /**
     * A constructor without a type argument leaves type at 0, which equals TYPE_CHAT, so such
     * cards read as chat cards.
     */
    public final static int TYPE_CHAT = 0;
    public final static int TYPE_CALL = 1;
    public final static int TYPE_REGISTER = 2;
    public final static int TYPE_PERSON = 3;

    /**
     * Leaves imgSource at 0 and type at 0, which is TYPE_CHAT.
     */
    public ServiceCardBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getImgSource() {
        return imgSource;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setImgSource(int imgSource) {
        this.imgSource = imgSource;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ServiceCardBean(String title, String subTitle, int imgSource) {
        this.title = title;
        this.subTitle = subTitle;
        this.imgSource = imgSource;
    }
    public ServiceCardBean(String title, String subTitle, int imgSource,int type) {
        this.title = title;
        this.subTitle = subTitle;
        this.imgSource = imgSource;
        this.type = type;
    }
}
