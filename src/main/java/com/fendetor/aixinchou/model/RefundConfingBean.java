/*
 * Holds display and permission settings as independent fields. These are visibility flags
 * (canShow, hidden, abnormalHidden), action flags (canDonate, canDonateCooperate, sharable,
 * forceStop, raiserFinish), and the texts and links for a popup, a banner and a back page. Every
 * field has a plain getter and setter and nothing else, so the class never combines flags or
 * validates texts. A fresh instance reads false for every boolean, null for every string and 0 for
 * backPageUrlGroup.
 */
package com.fendetor.aixinchou.model;

public class RefundConfingBean {

    /**
     * Its setter is declared last in the class, after all the others, and works the same way as
     * they do.
     */
    private boolean notOnlyWechatShow;
    private boolean raiserFinish;
    /**
     * abnormalHidden pairs with two separate title strings below; the class does not choose
     * between the self and other titles, so the caller picks which one to read.
     */
    private boolean abnormalHidden;
    private String abnormalHiddenSelfTitle;
    private String abnormalHiddenOtherTitle;
    private String backPageUrl;
    private boolean backPageShowGif;
    /**
     * showPopup does not guard the popup texts: popupTitle and popupText can be read whatever the
     * flag holds, so callers must test the flag themselves.
     */
    private boolean showPopup;
    private String popupTitle;
    private String popupText;
    /**
     * The banner fields follow the same pattern: bannerUrl, bannerImgUrl and bannerText are stored
     * independently of showBanner.
     */
    private boolean showBanner;
    private String bannerUrl;
    private String bannerImgUrl;
    private String bannerText;
    private boolean canShow;
    /**
     * hidden and abnormalHidden are separate flags with their own titles, and both can be true at
     * once because nothing here makes them exclusive.
     */
    private boolean hidden;
    private String hiddenTitle;
    /**
     * forceStop and canDonate are not tied together; a caller that needs donating to be both
     * allowed and not stopped must test each one.
     */
    private boolean forceStop;
    private boolean canDonate;
    private boolean sharable;
    /**
     * An int read alongside backPageUrl. An unset value and an explicit 0 both read as 0, so this
     * class cannot tell them apart.
     */
    private int backPageUrlGroup;
    private boolean canDonateCooperate;

    public boolean isNotOnlyWechatShow() {
        return notOnlyWechatShow;
    }

    public boolean isRaiserFinish() {
        return raiserFinish;
    }

    public boolean isAbnormalHidden() {
        return abnormalHidden;
    }

    public String getAbnormalHiddenSelfTitle() {
        return abnormalHiddenSelfTitle;
    }

    public String getAbnormalHiddenOtherTitle() {
        return abnormalHiddenOtherTitle;
    }

    public String getBackPageUrl() {
        return backPageUrl;
    }

    public boolean isBackPageShowGif() {
        return backPageShowGif;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupText() {
        return popupText;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getBannerText() {
        return bannerText;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getHiddenTitle() {
        return hiddenTitle;
    }

    public boolean isForceStop() {
        return forceStop;
    }

    public boolean isCanDonate() {
        return canDonate;
    }

    public boolean isSharable() {
        return sharable;
    }

    public int getBackPageUrlGroup() {
        return backPageUrlGroup;
    }

    public boolean isCanDonateCooperate() {
        return canDonateCooperate;
    }

    public void setRaiserFinish(boolean raiserFinish) {
        this.raiserFinish = raiserFinish;
    }

    public void setAbnormalHidden(boolean abnormalHidden) {
        this.abnormalHidden = abnormalHidden;
    }

    public void setAbnormalHiddenSelfTitle(String abnormalHiddenSelfTitle) {
        this.abnormalHiddenSelfTitle = abnormalHiddenSelfTitle;
    }

    public void setAbnormalHiddenOtherTitle(String abnormalHiddenOtherTitle) {
        this.abnormalHiddenOtherTitle = abnormalHiddenOtherTitle;
    }

    public void setBackPageUrl(String backPageUrl) {
        this.backPageUrl = backPageUrl;
    }

    public void setBackPageShowGif(boolean backPageShowGif) {
        this.backPageShowGif = backPageShowGif;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public void setPopupText(String popupText) {
        this.popupText = popupText;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHiddenTitle(String hiddenTitle) {
        this.hiddenTitle = hiddenTitle;
    }

    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }

    public void setCanDonate(boolean canDonate) {
        this.canDonate = canDonate;
    }

    public void setSharable(boolean sharable) {
        this.sharable = sharable;
    }

    public void setBackPageUrlGroup(int backPageUrlGroup) {
        this.backPageUrlGroup = backPageUrlGroup;
    }

    public void setCanDonateCooperate(boolean canDonateCooperate) {
        this.canDonateCooperate = canDonateCooperate;
    }

    public void setNotOnlyWechatShow(boolean notOnlyWechatShow) {
        this.notOnlyWechatShow = notOnlyWechatShow;
    }
}
