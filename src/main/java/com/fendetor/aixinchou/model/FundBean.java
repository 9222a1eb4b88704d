/*
 * Mutable holder for a case's supplementary funding details, with a getter and setter for each
 * field. Each funding source (help from other organisations, fundraising on other platforms,
 * social gifts, treatment arrears, own treatment fee) comes as a pair: an int ...Have flag and a
 * String with the matching detail. Nothing links the two, so text can be set while the flag stays
 * 0.
 */
package com.fendetor.aixinchou.model;

/**
 * @decription 附加信息
 */
public class FundBean {
    /**
     * Int code whose values the class does not define. Like every int field here it reads 0 until
     * set.
     */
    private int status;
    /**
     * Read each ...Have flag together with the String that follows it. For example,
     * otherOrgHelpHave and otherOrgHelp describe the same source.
     */
    private int otherOrgHelpHave;
    private String otherOrgHelp;
    private int otherPlatformFundraisingHave;
    private String otherPlatformFundraising;
    private int otherSocialGiftHave;
    private String otherSocialGift;
    private int treatmentArrearsHave;
    private String treatmentArrears;
    private int ownTreatmentFeeHave;
    private String ownTreatmentFee;
    /**
     * All images travel in this one String rather than a list. Any split into separate entries is
     * left to callers.
     */
    private String images;

    public int getStatus() {
        return status;
    }

    /**
     * Every setter stores the value as given, with no range, null or consistency check.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getOtherOrgHelpHave() {
        return otherOrgHelpHave;
    }

    public void setOtherOrgHelpHave(int otherOrgHelpHave) {
        this.otherOrgHelpHave = otherOrgHelpHave;
    }

    public String getOtherOrgHelp() {
        return otherOrgHelp;
    }

    public void setOtherOrgHelp(String otherOrgHelp) {
        this.otherOrgHelp = otherOrgHelp;
    }

    public int getOtherPlatformFundraisingHave() {
        return otherPlatformFundraisingHave;
    }

    public void setOtherPlatformFundraisingHave(int otherPlatformFundraisingHave) {
        this.otherPlatformFundraisingHave = otherPlatformFundraisingHave;
    }

    public String getOtherPlatformFundraising() {
        return otherPlatformFundraising;
    }

    public void setOtherPlatformFundraising(String otherPlatformFundraising) {
        this.otherPlatformFundraising = otherPlatformFundraising;
    }

    public int getOtherSocialGiftHave() {
        return otherSocialGiftHave;
    }

    public void setOtherSocialGiftHave(int otherSocialGiftHave) {
        this.otherSocialGiftHave = otherSocialGiftHave;
    }

    public String getOtherSocialGift() {
        return otherSocialGift;
    }

    public void setOtherSocialGift(String otherSocialGift) {
        this.otherSocialGift = otherSocialGift;
    }

    public int getTreatmentArrearsHave() {
        return treatmentArrearsHave;
    }

    public void setTreatmentArrearsHave(int treatmentArrearsHave) {
        this.treatmentArrearsHave = treatmentArrearsHave;
    }

    public String getTreatmentArrears() {
        return treatmentArrears;
    }

    public void setTreatmentArrears(String treatmentArrears) {
        this.treatmentArrears = treatmentArrears;
    }

    public int getOwnTreatmentFeeHave() {
        return ownTreatmentFeeHave;
    }

    public void setOwnTreatmentFeeHave(int ownTreatmentFeeHave) {
        this.ownTreatmentFeeHave = ownTreatmentFeeHave;
    }

    public String getOwnTreatmentFee() {
        return ownTreatmentFee;
    }

    public void setOwnTreatmentFee(String ownTreatmentFee) {
        this.ownTreatmentFee = ownTreatmentFee;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
