/*
 * Holds an organization's name, mobile, picture reference and bank name, branch and card number
 * for one infoUuid, all as Strings. Setters overwrite and getters return the fields unchanged with
 * no checks, so unset fields read as null.
 */
package com.fendetor.aixinchou.model;

public class PutOrgBean {
    /**
     * infoUuid : 419f2f3e540297e0d2086e6d6cdefb94
     * orgBankBranchName :
     * orgBankCard :
     * orgBankName :
     * orgMobile :
     * orgName :
     * orgPic :
     */

    private String infoUuid;
    private String orgBankBranchName;
    /**
     * The card number and mobile are Strings, so formatting such as leading zeros or separators
     * passes through untouched.
     */
    private String orgBankCard;
    private String orgBankName;
    private String orgMobile;
    private String orgName;
    /**
     * orgPic is an opaque String; nothing here loads or checks it.
     */
    private String orgPic;

    public String getInfoUuid() {
        return infoUuid;
    }

    public String getOrgBankBranchName() {
        return orgBankBranchName;
    }

    public String getOrgBankCard() {
        return orgBankCard;
    }

    public String getOrgBankName() {
        return orgBankName;
    }

    public String getOrgMobile() {
        return orgMobile;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPic() {
        return orgPic;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public void setOrgBankBranchName(String orgBankBranchName) {
        this.orgBankBranchName = orgBankBranchName;
    }

    public void setOrgBankCard(String orgBankCard) {
        this.orgBankCard = orgBankCard;
    }

    public void setOrgBankName(String orgBankName) {
        this.orgBankName = orgBankName;
    }

    public void setOrgMobile(String orgMobile) {
        this.orgMobile = orgMobile;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgPic(String orgPic) {
        this.orgPic = orgPic;
    }
}
