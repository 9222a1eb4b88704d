/*
 * Read-only snapshot of a saved payee form that carries the fields of every payee kind side by
 * side. Which group applies depends on relationType; fields of the other kinds are simply null.
 * With getters only, values are written only from outside the class by reflection.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Saved payee form of a case (person, hospital or organisation), with the reject details of the audit.
 */
public class PayeeBean {
    /**
     * Selects the payee kind that decides which of the groups below is read.
     */
    private String relationType;
    private String payeeName;
    private String idCard;
    private String idCardPhoto;
    private String mobile;
    private String bankName;
    private String bankCard;
    /**
     * Can be null as well as empty, so callers check both before reading attachments.
     */
    private List<String> attachments;
    /**
     * Hospital account details, read for the hospital kind.
     */
    private String hospitalAccountName;
    private String hospitalBankCard;
    private String hospitalBankBranchName;
    private String department;
    private String bedNum;
    private String hospitalizationNum;
    /**
     * Organisation account details, with a single picture string in orgPic.
     */
    private String orgName;
    private String orgMobile;
    private String orgBankName;
    private String orgBankCard;
    private String orgBankBranchName;
    private String orgPic;
    /**
     * An untyped Object like the one in PatientInfoCache, so its shape is for the caller to check.
     */
    private Object rejectDetails;

    public String getRelationType() {
        return relationType;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public String getHospitalAccountName() {
        return hospitalAccountName;
    }

    public String getHospitalBankCard() {
        return hospitalBankCard;
    }

    public String getHospitalBankBranchName() {
        return hospitalBankBranchName;
    }

    public String getDepartment() {
        return department;
    }

    public String getBedNum() {
        return bedNum;
    }

    public String getHospitalizationNum() {
        return hospitalizationNum;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgMobile() {
        return orgMobile;
    }

    public String getOrgBankName() {
        return orgBankName;
    }

    public String getOrgBankCard() {
        return orgBankCard;
    }

    public String getOrgBankBranchName() {
        return orgBankBranchName;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public Object getRejectDetails() {
        return rejectDetails;
    }
}
