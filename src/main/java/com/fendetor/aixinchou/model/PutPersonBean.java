/*
 * Holds the payee form as plain fields with getters and setters and no checks. Each field stays
 * null until it is set, so whatever the form holds, empty or not, goes out unchanged.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Request body of a person payee (the patient, the spouse or another relative): bank account,
 * identity, mobile, relation type ("self", "spouse", "other"), the id card photo and the
 * attachments proving the relation (marriage certificate or household register pages).
 */
public class PutPersonBean {

    /**
     * Id of the case this payee belongs to. The other fields describe the payee, not the case.
     */
    private String infoUuid;
    private String bankName;
    private String bankCard;
    private String idCard;
    private String mobile;
    private String payeeName;
    /**
     * Kept apart from idCard, so the number and its kind are set separately.
     */
    private String idType;
    /**
     * Stored as given: nothing here limits it to the three values the class comment names.
     */
    private String relationType;
    private String idCardPhoto;
    private List<String> attachments;

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public void setIdCardPhoto(String idCardPhoto) {
        this.idCardPhoto = idCardPhoto;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to that list also
     * show in this bean.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
