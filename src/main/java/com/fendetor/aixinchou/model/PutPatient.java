/*
 * Mutable request body for the patient form, with a getter and setter for every field and no
 * validation. The caller must set idType and relation to strings the server accepts. infoUuid ties
 * the form to its case, and fields that are never set stay null.
 */
package com.fendetor.aixinchou.model;

/**
 * Request body of the patient form: case, patient name, id type ("identity" or "birth") and
 * number, relation to the raiser ("SELF" or "NOTHING") and the two id photos.
 */
public class PutPatient {

    private String infoUuid;
    private String name;
    private String idCard;
    /**
     * Nothing here ties idType to idCard, so a mismatched pair is sent exactly as set.
     */
    private String idType;
    private String relation;
    /**
     * The two photo fields mirror idCardPhoto and onlyIdCardPhoto in PatientInfoCache, so a cached
     * form can be copied back field by field.
     */
    private String idCardPhoto;
    private String onlyIdCardPhoto;

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public void setIdCardPhoto(String idCardPhoto) {
        this.idCardPhoto = idCardPhoto;
    }

    public String getOnlyIdCardPhoto() {
        return onlyIdCardPhoto;
    }

    public void setOnlyIdCardPhoto(String onlyIdCardPhoto) {
        this.onlyIdCardPhoto = onlyIdCardPhoto;
    }
}
