/*
 * Describes the diagnosis for one case: the disease name, two hospitals (each as a nested
 * HospitalBean and again as flat name, id and city id fields), rejection details, and uploaded
 * attachments grouped by image type. All fields have plain getters and setters, and nothing keeps
 * the nested objects in step with the flat fields, so whoever writes one copy must write the
 * other. Unset ints read 0, which cannot be told apart from a real id of 0.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class DiagnoseBean {

    private String infoUuid;
    /**
     * hospital and diagnoseHospital share one type but are stored independently; setting one
     * leaves the other untouched, and either may be null.
     */
    private HospitalBean hospital;
    private HospitalBean diagnoseHospital;
    private String diseaseName;
    /**
     * A flat name field; the nested HospitalBean has no hospital name or hospital id of its own,
     * only province and city, so these live only in the flat fields.
     */
    private String diagnoseHospitalName;
    private String hospitalName;
    /**
     * Typed as Object; readers must check its runtime type before use.
     */
    private Object rejectDetails;
    private int subAttachmentType;
    /**
     * Each entry pairs one imageType with a list of URLs; the list may be null, and duplicate
     * imageType entries are not prevented.
     */
    private List<NewAttachmentsBean> newAttachments;
    private int diagnoseHospitalId;
    /**
     * hospitalCityId and diagnoseHospitalCityId duplicate the cityId inside the matching
     * HospitalBean, and the two can disagree because no code syncs them.
     */
    private int diagnoseHospitalCityId;
    private int hospitalCityId;
    private int hospitalId;

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getHospitalCityId() {
        return hospitalCityId;
    }

    public void setHospitalCityId(int hospitalCityId) {
        this.hospitalCityId = hospitalCityId;
    }

    public int getDiagnoseHospitalCityId() {
        return diagnoseHospitalCityId;
    }

    public void setDiagnoseHospitalCityId(int diagnoseHospitalCityId) {
        this.diagnoseHospitalCityId = diagnoseHospitalCityId;
    }

    public int getDiagnoseHospitalId() {
        return diagnoseHospitalId;
    }

    public void setDiagnoseHospitalId(int diagnoseHospitalId) {
        this.diagnoseHospitalId = diagnoseHospitalId;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public HospitalBean getDiagnoseHospital() {
        return diagnoseHospital;
    }

    public void setDiagnoseHospital(HospitalBean diagnoseHospital) {
        this.diagnoseHospital = diagnoseHospital;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiagnoseHospitalName() {
        return diagnoseHospitalName;
    }

    public void setDiagnoseHospitalName(String diagnoseHospitalName) {
        this.diagnoseHospitalName = diagnoseHospitalName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public Object getRejectDetails() {
        return rejectDetails;
    }

    public void setRejectDetails(Object rejectDetails) {
        this.rejectDetails = rejectDetails;
    }

    public int getSubAttachmentType() {
        return subAttachmentType;
    }

    public void setSubAttachmentType(int subAttachmentType) {
        this.subAttachmentType = subAttachmentType;
    }

    public List<NewAttachmentsBean> getNewAttachments() {
        return newAttachments;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list are visible here.
     */
    public void setNewAttachments(List<NewAttachmentsBean> newAttachments) {
        this.newAttachments = newAttachments;
    }

    /**
     * Holds only a location (province and city, each by id and by name); each id and its name are
     * set separately and never checked against each other.
     */
    public static class HospitalBean {

        private int provinceId;
        private String cityName;
        private int cityId;
        private String provinceName;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    public static class NewAttachmentsBean {

        private int imageType;
        private List<String> imageUrl;

        public int getImageType() {
            return imageType;
        }

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
