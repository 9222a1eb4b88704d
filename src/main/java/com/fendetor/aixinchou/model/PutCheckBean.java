/*
 * Mutable data holder that combines the patient and requester fields also found in
 * PutChangeCheckBean with channel and platform identifiers, a title and content with their ids, a
 * list of attachment strings, a raise-info string and a nested PutBaseInfoTemplateRecord. Values
 * enter only through setters and leave through getters or toString, with no validation, copying or
 * cross-field logic. Two accessor pairs use names that differ from their fields: cacheId for
 * preId, and putBaseInfoTemplateRecord for cfBaseInfoTemplateRecord. This matters to anything that
 * maps values by field name.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class PutCheckBean {

    /**
     * infoUuid : e645a4a5d25b1ce502020c438a2544f7
     * preId : e645a4a5d25b1ce502020c438a2544f7
     * channelTypeName : PIN
     * channel : 10004
     * platform : 10004
     * selfRealName :
     * selfIdCard :
     * patientRealName :
     * patientIdCard :
     * patientIdType : 1
     * relType : 0
     * patientHasIdCard : 0
     * patientBornCard :
     * preAuditImageUrl :
     * povertyImageUrl :
     * poverty : 2
     * targetAmountDesc : 3.5万元
     * targetAmount : 350000
     * raiseInfo : {"depict_info":{"depict_all":""},"description":{"description1":"项目描述情况内容1项目描述情况内容1","description2":"项目描述情况内容2项目描述情况内容2项目描述情况内容4实战技能项目描述情况内容2项目描述情况内容4实战技能","description3":"项目描述情况内容3项目描述情况内容4实战技能4实战技能","description4":"项目描述情况内容4实战技能"}}
     * isReason : false
     * title : 利用deeplink传参混淆代码1
     * content : 利用D智能匹配规则和智能排序策略,使发出的信息精确的投递给每个用户;即使进入应用内部关键页面的深度链接(Deeplink)也可以实现智能匹配和个性化引导。
     * attachments : []
     * titleId : 1542681550575
     * contentId : 1542681550578
     */

    private String infoUuid;
    /**
     * Only reachable through getCacheId/setCacheId, yet toString still prints it under the name
     * preId.
     */
    private String preId;
    private String channelTypeName;
    private String channel;
    /**
     * channel and platform are both Strings and are stored and read independently, even though the
     * sample above gives them the same value.
     */
    private String platform;
    private String selfRealName;
    private String selfIdCard;
    private String patientRealName;
    private String patientIdCard;
    /**
     * patientIdType, patientHasIdCard and poverty are ints, so an unset one reads as 0 and cannot
     * be told apart from an explicit 0.
     */
    private int patientIdType;
    private String relType;
    private int patientHasIdCard;
    private String patientBornCard;
    private String preAuditImageUrl;
    private String povertyImageUrl;
    private int poverty;
    private String targetAmountDesc;
    /**
     * targetAmount is a String set separately from targetAmountDesc, and nothing keeps the two
     * consistent. For example, setting only targetAmount leaves targetAmountDesc null.
     */
    private String targetAmount;
    /**
     * depict_info : {"depict_all":""}
     * description : {"description1":"项目描述情况内容1项目描述情况内容1","description2":"项目描述情况内容2项目描述情况内容2项目描述情况内容4实战技能项目描述情况内容2项目描述情况内容4实战技能","description3":"项目描述情况内容3项目描述情况内容4实战技能4实战技能","description4":"项目描述情况内容4实战技能"}
     */

    private String raiseInfo;
    /**
     * The accessors are isReason() and setReason(), so the bean-style property name is reason,
     * while toString prints isReason.
     */
    private boolean isReason;
    private String title;
    private String content;
    private String titleId;
    private String contentId;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so later edits to
     * that list show through this bean; null is stored as is.
     */
    private List<String> attachments;
    private PutBaseInfoTemplateRecord cfBaseInfoTemplateRecord;

    /**
     * Writes cfBaseInfoTemplateRecord, so this accessor's name and the field name differ; passing
     * null clears the record.
     */
    public void setPutBaseInfoTemplateRecord(PutBaseInfoTemplateRecord putBaseInfoTemplateRecord) {
        cfBaseInfoTemplateRecord = putBaseInfoTemplateRecord;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    /**
     * Returns the same value as preId, since there is no separate cache id field. After
     * setCacheId("x"), toString shows preId='x'.
     */
    public String getCacheId() {
        return preId;
    }

    public void setCacheId(String preId) {
        this.preId = preId;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSelfRealName() {
        return selfRealName;
    }

    public void setSelfRealName(String selfRealName) {
        this.selfRealName = selfRealName;
    }

    public String getSelfIdCard() {
        return selfIdCard;
    }

    public void setSelfIdCard(String selfIdCard) {
        this.selfIdCard = selfIdCard;
    }

    public String getPatientRealName() {
        return patientRealName;
    }

    public void setPatientRealName(String patientRealName) {
        this.patientRealName = patientRealName;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public int getPatientIdType() {
        return patientIdType;
    }

    public void setPatientIdType(int patientIdType) {
        this.patientIdType = patientIdType;
    }

    public String getRelType() {
        return relType;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public int getPatientHasIdCard() {
        return patientHasIdCard;
    }

    public void setPatientHasIdCard(int patientHasIdCard) {
        this.patientHasIdCard = patientHasIdCard;
    }

    public String getPatientBornCard() {
        return patientBornCard;
    }

    public void setPatientBornCard(String patientBornCard) {
        this.patientBornCard = patientBornCard;
    }

    public String getPreAuditImageUrl() {
        return preAuditImageUrl;
    }

    public void setPreAuditImageUrl(String preAuditImageUrl) {
        this.preAuditImageUrl = preAuditImageUrl;
    }

    public String getPovertyImageUrl() {
        return povertyImageUrl;
    }

    public void setPovertyImageUrl(String povertyImageUrl) {
        this.povertyImageUrl = povertyImageUrl;
    }

    public int getPoverty() {
        return poverty;
    }

    public void setPoverty(int poverty) {
        this.poverty = poverty;
    }

    public String getTargetAmountDesc() {
        return targetAmountDesc;
    }

    public void setTargetAmountDesc(String targetAmountDesc) {
        this.targetAmountDesc = targetAmountDesc;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getRaiseInfo() {
        return raiseInfo;
    }

    public void setRaiseInfo(String raiseInfo) {
        this.raiseInfo = raiseInfo;
    }

    public boolean isReason() {
        return isReason;
    }

    public void setReason(boolean reason) {
        isReason = reason;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public PutBaseInfoTemplateRecord getPutBaseInfoTemplateRecord() {
        return cfBaseInfoTemplateRecord;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field. String values are wrapped in single quotes, and a
        // null String prints as 'null' inside them. The ints and isReason print bare. The nested
        // record and the attachments list are rendered through their own toString by
        // concatenation, or as null when unset. The field order here differs from declaration
        // order; for example, cfBaseInfoTemplateRecord follows povertyImageUrl.
        return "PutCheckBean{" +
                "infoUuid='" + infoUuid + '\'' +
                ", preId='" + preId + '\'' +
                ", channelTypeName='" + channelTypeName + '\'' +
                ", channel='" + channel + '\'' +
                ", platform='" + platform + '\'' +
                ", selfRealName='" + selfRealName + '\'' +
                ", selfIdCard='" + selfIdCard + '\'' +
                ", patientRealName='" + patientRealName + '\'' +
                ", patientIdCard='" + patientIdCard + '\'' +
                ", relType='" + relType + '\'' +
                ", preAuditImageUrl='" + preAuditImageUrl + '\'' +
                ", targetAmountDesc='" + targetAmountDesc + '\'' +
                ", patientBornCard='" + patientBornCard + '\'' +
                ", povertyImageUrl='" + povertyImageUrl + '\'' +
                ", cfBaseInfoTemplateRecord=" + cfBaseInfoTemplateRecord +
                ", patientIdType=" + patientIdType +
                ", poverty=" + poverty +
                ", patientHasIdCard=" + patientHasIdCard +
                ", raiseInfo='" + raiseInfo + '\'' +
                ", isReason=" + isReason +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", targetAmount='" + targetAmount + '\'' +
                ", attachments=" + attachments +
                ", titleId='" + titleId + '\'' +
                ", contentId='" + contentId + '\'' +
                '}';
    }



}
