/*
 * Holds display and behavior switches: visibility and stop states with their titles, donation
 * permissions, sharing, a banner, a popup and what the back action shows. Every field has a plain
 * getter and setter, and the class applies none of the rules its field comments describe.
 * Combining flags such as canShow, hidden and abnormalHidden, or choosing between the self and
 * other titles, is left to whatever reads the bean. Unset booleans read false and unset Strings
 * read null.
 */
package com.fendetor.aixinchou.model;

// 配置类
public class ConfigBean {
    /**
     * Defaults to false, so a bean with nothing set reads as not showable.
     */
    private boolean canShow;

    private boolean hidden;

    private String hiddenTitle;//如果原始停用还显示

    private boolean abnormalHidden;//异常停用

    /**
     * forceStop and abnormalHidden are independent booleans, and both can be true at once.
     */
    private boolean forceStop;//永久停用

    private boolean sharable;//可分享

    private String abnormalHiddenSelfTitle;//异常停用self 如果 canShow == false && hidden  abnormalHidden == true abnormalHiddenSelfTitle


    private String abnormalHiddenOtherTitle;//异常停用other 如果 canShow == false && hidden abnormalHidden == true  优先级高于selfTitle

    /**
     * canDonate and canDonateCooperate are separate flags; setting one never changes the other.
     */
    private boolean canDonate;

    private boolean canDonateCooperate;

    /**
     * showBanner does not guard the three banner fields below, which may be filled while it is
     * false or null while it is true.
     */
    private boolean showBanner; //是否展示banner图

    private String bannerImgUrl;//banner图片的url

    private String bannerText;//banner文字

    private String bannerUrl;//banner的跳转url

    /**
     * Follows the same pattern as the banner: popupTitle and popupText are not checked against
     * this flag.
     */
    private boolean showPopup;//是否展示弹窗

    private String popupTitle;//弹窗标题

    private String popupText;//弹窗文字

    private boolean backPageShowGif;//返回直接展示gif

    private String backPageUrl;//返回直接展示gif的url地址

    /**
     * Any int is accepted, and nothing ties it to backPageShowGif or backPageUrl.
     */
    private int backPageUrlGroup;//是否直接跳h5

    private boolean raiserFinish;//发起人是否结束相关

    /**
     * A plain flag that defaults to false; no method here reads it.
     */
    private boolean notOnlyWechatShow;

    public boolean isAbnormalHidden() {
        return abnormalHidden;
    }

    public void setAbnormalHidden(boolean abnormalHidden) {
        this.abnormalHidden = abnormalHidden;
    }

    public boolean isForceStop() {
        return forceStop;
    }

    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }

    public boolean isNotOnlyWechatShow() {
        return notOnlyWechatShow;
    }

    public void setNotOnlyWechatShow(boolean notOnlyWechatShow) {
        this.notOnlyWechatShow = notOnlyWechatShow;
    }

    public int getBackPageUrlGroup() {
        return backPageUrlGroup;
    }

    public void setBackPageUrlGroup(int backPageUrlGroup) {
        this.backPageUrlGroup = backPageUrlGroup;
    }

    public boolean isBackPageShowGif() {
        return backPageShowGif;
    }

    public void setBackPageShowGif(boolean backPageShowGif) {
        this.backPageShowGif = backPageShowGif;
    }

    public String getBackPageUrl() {
        return backPageUrl;
    }

    public void setBackPageUrl(String backPageUrl) {
        this.backPageUrl = backPageUrl;
    }

    public boolean isCanDonate() {
        return canDonate;
    }

    public void setCanDonate(boolean canDonate) {
        this.canDonate = canDonate;
    }

    public boolean isCanDonateCooperate() {
        return canDonateCooperate;
    }

    public void setCanDonateCooperate(boolean canDonateCooperate) {
        this.canDonateCooperate = canDonateCooperate;
    }

    public boolean isCanShow() {
        return canShow;
    }

    /**
     * Setters store values as given and never adjust a related field, so code changing canShow
     * must update hidden and the title fields itself where needed.
     */
    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getHiddenTitle() {
        return hiddenTitle;
    }

    public void setHiddenTitle(String hiddenTitle) {
        this.hiddenTitle = hiddenTitle;
    }

    public String getAbnormalHiddenSelfTitle() {
        return abnormalHiddenSelfTitle;
    }

    public void setAbnormalHiddenSelfTitle(String abnormalHiddenSelfTitle) {
        this.abnormalHiddenSelfTitle = abnormalHiddenSelfTitle;
    }

    public String getAbnormalHiddenOtherTitle() {
        return abnormalHiddenOtherTitle;
    }

    public void setAbnormalHiddenOtherTitle(String abnormalHiddenOtherTitle) {
        this.abnormalHiddenOtherTitle = abnormalHiddenOtherTitle;
    }

    public boolean isSharable() {
        return sharable;
    }

    public void setSharable(boolean sharable) {
        this.sharable = sharable;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupText() {
        return popupText;
    }

    public void setPopupText(String popupText) {
        this.popupText = popupText;
    }

    public boolean isRaiserFinish() {
        return raiserFinish;
    }

    public void setRaiserFinish(boolean raiserFinish) {
        this.raiserFinish = raiserFinish;
    }
}
