/*
 * Read-only snapshot of the saved patient form. rejectDetails is an untyped Object, so callers
 * have to inspect or cast it themselves.
 */
package com.fendetor.aixinchou.model;

/**
 * Saved patient form of a case: name, id type and number, id photos, and the reject details of the audit.
 */
public class PatientInfoCache {
    private String name;
    /**
     * idType and the two photo fields share their names with PutPatient, so a cached form can be
     * copied across field by field.
     */
    private String idType;
    private String idCard;
    private String idCardPhoto;
    private String onlyIdCardPhoto;
    private Object rejectDetails;

    public String getName() {
        return name;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public String getOnlyIdCardPhoto() {
        return onlyIdCardPhoto;
    }

    public Object getRejectDetails() {
        return rejectDetails;
    }
}
