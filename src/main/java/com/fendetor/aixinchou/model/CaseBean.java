/*
 * Read-only view of one fundraising case: title, text, images, amounts, counts and links, all
 * exposed through getters only.
 */
package com.fendetor.aixinchou.model;

public class CaseBean {

    /**
     * No constructor argument or setter assigns these fields, so each keeps its default of null
     * unless it is filled from outside by reflection.
     */
    private String title;
    private String description;
    private String imgUrl;
    private String donationCount;
    private String location;
    private String disease;
    private String createTime;
    private String userHeadImgUrl;
    private String raiserName;
    /**
     * Amounts and counts are held as Strings, so any arithmetic needs parsing first and may meet
     * null or non-numeric text.
     */
    private String targetAmount;
    private String gainAmount;
    private String infoUuid;
    private String infoUrl;
    private Object costTime;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDonationCount() {
        return donationCount;
    }

    public String getLocation() {
        return location;
    }

    public String getDisease() {
        return disease;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getRaiserName() {
        return raiserName;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getGainAmount() {
        return gainAmount;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * Typed as Object, so callers must check the runtime type before using it.
     */
    public Object getCostTime() {
        return costTime;
    }

}
