/*
 * Holds one case's patient and self identity fields together with review state: rejection details,
 * which parts may still be edited, the target amount, and the child and poverty markers. Every
 * field has a plain getter and setter, and nothing links one field to another, so the caller keeps
 * them consistent. Primitive fields read 0 or false when unset, which a caller cannot tell apart
 * from an explicit zero.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class CheckBeanCache {

    private int id;
    private String infoUuid;
    private int userRelationType;
    /**
     * Several patient identity strings sit side by side (patientIdCard, patientCryptoIdCard,
     * realPatientIdCard and patientBornCard); no method derives one from another, so each must be
     * set on its own.
     */
    private String patientIdCard;
    private String patientRealName;
    //是否有身份证
    private int patientHasIdCard;
    private String patientCryptoIdCard;
    //身份类型
    private int patientIdType;
    private String patientBornCard;
    private String selfRealName;
    private String selfIdCard;
    private String realPatientIdCard;
    private String rejectMessage;
    /**
     * An int, so it holds whole units only and tops out at Integer.MAX_VALUE; the paired
     * targetAmountDesc text is not derived from it.
     */
    private int targetAmount;//众筹金额
    private String targetAmountDesc;//描述
    //孩子
    private boolean child;
    //贫困
    private int poverty;

    /**
     * Kept separately from rejectMessage; nothing checks that the count and the message agree.
     */
    private int rejectSize;
    /**
     * canEdit and canEditTypes are independent, so canEdit can be true while the list is null or
     * empty.
     */
    private boolean canEdit;
    private List<Integer> canEditTypes;

    /**
     * relType is a String while userRelationType is an int; both exist, and neither is computed
     * from the other.
     */
    private String relType;

    private String povertyImageUrl;

    private String preAuditImageUrl;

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

    public List<Integer> getCanEditTypes() {
        return canEditTypes;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getCanEditTypes.
     */
    public void setCanEditTypes(List<Integer> canEditTypes) {
        this.canEditTypes = canEditTypes;
    }

    public String getRelType() {
        return relType;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public int getPoverty() {
        return poverty;
    }

    public void setPoverty(int poverty) {
        this.poverty = poverty;
    }

    public int getRejectSize() {
        return rejectSize;
    }

    public void setRejectSize(int rejectSize) {
        this.rejectSize = rejectSize;
    }

    public String getTargetAmountDesc() {
        return targetAmountDesc;
    }

    public void setTargetAmountDesc(String targetAmountDesc) {
        this.targetAmountDesc = targetAmountDesc;
    }

    public int getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(int targetAmount) {
        this.targetAmount = targetAmount;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    public String getPatientBornCard() {
        return patientBornCard;
    }

    public void setPatientBornCard(String patientBornCard) {
        this.patientBornCard = patientBornCard;
    }

    public int getPatientIdType() {
        return patientIdType;
    }

    public void setPatientIdType(int patientIdType) {
        this.patientIdType = patientIdType;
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

    public int getPatientHasIdCard() {
        return patientHasIdCard;
    }

    public void setPatientHasIdCard(int patientHasIdCard) {
        this.patientHasIdCard = patientHasIdCard;
    }

    public String getPatientCryptoIdCard() {
        return patientCryptoIdCard;
    }

    public void setPatientCryptoIdCard(String patientCryptoIdCard) {
        this.patientCryptoIdCard = patientCryptoIdCard;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public int getUserRelationType() {
        return userRelationType;
    }

    public void setUserRelationType(int userRelationType) {
        this.userRelationType = userRelationType;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getPatientRealName() {
        return patientRealName;
    }

    public void setPatientRealName(String patientRealName) {
        this.patientRealName = patientRealName;
    }

    public String getRealPatientIdCard() {
        return realPatientIdCard;
    }

    public void setRealPatientIdCard(String realPatientIdCard) {
        this.realPatientIdCard = realPatientIdCard;
    }
}
