/*
 * Holds contact details and a tag for an adviser attached to a customer; every field has a plain
 * getter and setter, and no value is checked.
 */
package com.fendetor.aixinchou.model;

public class BDInfo {

    /**
     * The values documented for adviserTag; because an unset int field is 0, a fresh BDInfo reads
     * as ADVISER_TAG_DIRECT.
     */
    public static final int ADVISER_TAG_DIRECT = 0;
    public static final int ADVISER_TAG_AGENT = 1;


    /**
     * 客户专属身份标识
     */
    private String uniqueCode;
    /**
     * 客户经理手机号
     */
    private String vphone;
    /**
     * 客户经理姓名
     */
    private String volunteerName;
    /**
     * 客户经理头像url
     */
    private String photoUrl;

    /**
     * tag = 0：直系bd；tag = 1：商业合作；
     */
    private int adviserTag;

    public int getAdviserTag() {
        return adviserTag;
    }

    /**
     * Accepts any int, including values other than the two constants above, so code comparing the
     * tag should handle unknown numbers.
     */
    public void setAdviserTag(int adviserTag) {
        this.adviserTag = adviserTag;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public String getVphone() {
        return vphone;
    }

    public void setVphone(String vphone) {
        this.vphone = vphone;
    }
}
