/*
 * Holds the same nine fields as PutWithDrawBean, but with getters only and no case id. To send a
 * saved application again, each value has to be copied across and infoUuid set.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Saved withdraw application of a case (get-apply-draw-info).
 */
public class WithDrawBean {
    private String emergencyContactName;
    private String emergencyContactPhone;
    /**
     * The relation is a numeric code, unlike the other fields, and reads as 0 when absent.
     */
    private int emergencyContactRelation;
    private String stopCfReason;
    private String useOfFunds;
    private String patientConditionNow;
    private String patientRegion;
    private String patientAddress;
    private List<String> attachments;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public int getEmergencyContactRelation() {
        return emergencyContactRelation;
    }

    public String getStopCfReason() {
        return stopCfReason;
    }

    public String getUseOfFunds() {
        return useOfFunds;
    }

    public String getPatientConditionNow() {
        return patientConditionNow;
    }

    public String getPatientRegion() {
        return patientRegion;
    }

    public String getPatientAddress() {
        return patientAddress;
    }

    public List<String> getAttachments() {
        return attachments;
    }
}
