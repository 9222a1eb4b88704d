/*
 * Holds the hospital-side details for one infoUuid, all as Strings: bed number, department,
 * hospitalization number, and the hospital's bank account name, branch and card number. Each
 * setter overwrites its field and each getter returns it unchanged, with no validation or
 * formatting. Fields never set read as null.
 */
package com.fendetor.aixinchou.model;

public class PutHosBean {

    /**
     * bedNum :
     * department :
     * hospitalAccountName :
     * hospitalBankBranchName :
     * hospitalBankCard :
     * hospitalizationNum :
     * infoUuid : e645a4a5d25b1ce502020c438a2544f7
     */

    private String bedNum;
    private String department;
    private String hospitalAccountName;
    private String hospitalBankBranchName;
    /**
     * The card number is kept as a String, so leading zeros and length stay exactly as given, and
     * no digit or length check happens here.
     */
    private String hospitalBankCard;
    private String hospitalizationNum;
    private String infoUuid;

    public String getBedNum() {
        return bedNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getHospitalAccountName() {
        return hospitalAccountName;
    }

    public String getHospitalBankBranchName() {
        return hospitalBankBranchName;
    }

    public String getHospitalBankCard() {
        return hospitalBankCard;
    }

    public String getHospitalizationNum() {
        return hospitalizationNum;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setBedNum(String bedNum) {
        this.bedNum = bedNum;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setHospitalAccountName(String hospitalAccountName) {
        this.hospitalAccountName = hospitalAccountName;
    }

    public void setHospitalBankBranchName(String hospitalBankBranchName) {
        this.hospitalBankBranchName = hospitalBankBranchName;
    }

    public void setHospitalBankCard(String hospitalBankCard) {
        this.hospitalBankCard = hospitalBankCard;
    }

    public void setHospitalizationNum(String hospitalizationNum) {
        this.hospitalizationNum = hospitalizationNum;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }
}
