/*
 * Carries the withdraw form as a write-only holder: it has setters and no getters, so code fills
 * it field by field and cannot read values back through methods.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Request body of the withdraw form (the fields of {@link WithDrawBean} plus the case): emergency
 * contact, why the raise stops, use of the funds, the patient's condition and address, and the
 * proof pictures.
 */
public class PutWithDrawBean {

    /**
     * This is the one field that WithDrawBean lacks, so it must be set on its own.
     */
    private String infoUuid;
    private String emergencyContactName;
    private String emergencyContactPhone;
    /**
     * A primitive int, so an unset relation goes out as 0 rather than null, unlike the String
     * fields.
     */
    private int emergencyContactRelation;
    private String stopCfReason;
    private String useOfFunds;
    private String patientConditionNow;
    private String patientRegion;
    private String patientAddress;
    private List<String> attachments;

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public void setEmergencyContactRelation(int emergencyContactRelation) {
        this.emergencyContactRelation = emergencyContactRelation;
    }

    public void setStopCfReason(String stopCfReason) {
        this.stopCfReason = stopCfReason;
    }

    public void setUseOfFunds(String useOfFunds) {
        this.useOfFunds = useOfFunds;
    }

    public void setPatientConditionNow(String patientConditionNow) {
        this.patientConditionNow = patientConditionNow;
    }

    public void setPatientRegion(String patientRegion) {
        this.patientRegion = patientRegion;
    }

    public void setPatientAddress(String patientAddress) {
        this.patientAddress = patientAddress;
    }

    /**
     * Stores the caller's list, not a copy.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
