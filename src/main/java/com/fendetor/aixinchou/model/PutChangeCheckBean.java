/*
 * Mutable data holder for one batch of patient, requester, poverty and target-amount values keyed
 * by infoUuid, reached only through plain getters and setters. No method validates or derives
 * anything. Each setter overwrites its field directly, so the object reflects whatever was set
 * last. Fields never set stay at Java defaults: null for the Strings, 0 for the ints and false for
 * the boolean. The fields overlap PutCheckBean, but nothing in this class converts between the
 * two.
 */
package com.fendetor.aixinchou.model;

public class PutChangeCheckBean {
    /**
     * channel : 1
     * infoUuid : e645a4a5d25b1ce502020c438a2544f7
     * patientBornCard :
     * patientHasIdCard : 0
     * patientIdCard :
     * patientIdType : 1
     * patientRealName :
     * poverty : 2
     * povertyImageUrl :
     * preAuditImageUrl :
     * relType : 0
     * selfIdCard :
     * selfRealName :
     * targetAmountDesc : 3.5万元
     */

    private String channel;
    private String infoUuid;
    private String patientBornCard;
    private int patientHasIdCard;
    private String patientIdCard;
    private int patientIdType;
    private String patientRealName;
    /**
     * poverty, patientIdType and patientHasIdCard are ints, so a value that was never set reads as
     * 0 and cannot be told apart from an explicit 0.
     */
    private int poverty;
    private String povertyImageUrl;
    private String preAuditImageUrl;
    /**
     * relType is a String even though the sample above shows a bare number, so callers pass the
     * code as text, e.g. "0", and copying it from an int source needs a conversion.
     */
    private String relType;
    private String selfIdCard;
    private String selfRealName;
    private String targetAmountDesc;
    /**
     * The field is named isReason, but its accessors are isReason() and setReason(), so by bean
     * naming the property is reason, while anything that goes by field name sees isReason.
     */
    private boolean isReason;

    public String getChannel() {
        return channel;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public String getPatientBornCard() {
        return patientBornCard;
    }

    public int getPatientHasIdCard() {
        return patientHasIdCard;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public int getPatientIdType() {
        return patientIdType;
    }

    public String getPatientRealName() {
        return patientRealName;
    }

    public int getPoverty() {
        return poverty;
    }

    public String getPovertyImageUrl() {
        return povertyImageUrl;
    }

    public String getPreAuditImageUrl() {
        return preAuditImageUrl;
    }

    public String getRelType() {
        return relType;
    }

    public String getSelfIdCard() {
        return selfIdCard;
    }

    public String getSelfRealName() {
        return selfRealName;
    }

    public String getTargetAmountDesc() {
        return targetAmountDesc;
    }

    public boolean isReason() {
        return isReason;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public void setPatientBornCard(String patientBornCard) {
        this.patientBornCard = patientBornCard;
    }

    public void setPatientHasIdCard(int patientHasIdCard) {
        this.patientHasIdCard = patientHasIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public void setPatientIdType(int patientIdType) {
        this.patientIdType = patientIdType;
    }

    public void setPatientRealName(String patientRealName) {
        this.patientRealName = patientRealName;
    }

    public void setPoverty(int poverty) {
        this.poverty = poverty;
    }

    public void setPovertyImageUrl(String povertyImageUrl) {
        this.povertyImageUrl = povertyImageUrl;
    }

    public void setPreAuditImageUrl(String preAuditImageUrl) {
        this.preAuditImageUrl = preAuditImageUrl;
    }

    public void setReason(boolean reason) {
        isReason = reason;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public void setSelfIdCard(String selfIdCard) {
        this.selfIdCard = selfIdCard;
    }

    public void setSelfRealName(String selfRealName) {
        this.selfRealName = selfRealName;
    }

    public void setTargetAmountDesc(String targetAmountDesc) {
        this.targetAmountDesc = targetAmountDesc;
    }
}
