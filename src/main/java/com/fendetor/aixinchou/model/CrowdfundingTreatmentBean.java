/*
 * Read-only record of the treatment details tied to one crowdfunding case, referenced from
 * SuccessCaseData. Every id, including hospital and city ids, is a String rather than a number,
 * and location is an Object that callers must cast. With no setters, values stay null unless
 * written from outside the class.
 */
package com.fendetor.aixinchou.model;

public class CrowdfundingTreatmentBean {
    private String id;
    private String crowdfundingId;
    private String diseaseName;
    private Object location;
    private String hospitalName;
    /**
     * The diagnosing hospital is kept apart from the treating hospital, each with its own name, id
     * and city id.
     */
    private String diagnoseHospitalName;
    private String hospitalId;
    private String diagnoseHospitalId;
    private String hospitalCityId;
    private String diagnoseHospitalCityId;
    private String subAttachmentType;

    public String getId() {
        return id;
    }

    public String getCrowdfundingId() {
        return crowdfundingId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public Object getLocation() {
        return location;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDiagnoseHospitalName() {
        return diagnoseHospitalName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getDiagnoseHospitalId() {
        return diagnoseHospitalId;
    }

    public String getHospitalCityId() {
        return hospitalCityId;
    }

    public String getDiagnoseHospitalCityId() {
        return diagnoseHospitalCityId;
    }

    public String getSubAttachmentType() {
        return subAttachmentType;
    }
}
