/*
 * Carries the diagnosis details for one infoUuid: the diagnosing and treating hospitals (city id,
 * hospital id and name), the disease name, an int sub-attachment type and a list of
 * NewAttachmentsBean entries. Each entry pairs an int image type with a list of image URL strings.
 * The outer fields use plain setters and getters. The nested bean adds a single-URL setter that
 * reuses its existing list in place. The static int codes are declared here, with their meanings
 * given in the trailing comments.
 */
package com.fendetor.aixinchou.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加筹款前置信息中的 AttachmentVo
 *
 */

public class PutDiagnose {
    private String infoUuid;
    /**
     * The hospital and city ids are ints, so an id that was never set reads as 0.
     */
    private int diagnoseHospitalCityId;
    private int diagnoseHospitalId;
    private String diagnoseHospitalName;
    private String diseaseName;
    private int hospitalCityId;
    private int hospitalId;
    private String hospitalName;
    //诊断证明类型
    private int subAttachmentType;
    private List<NewAttachmentsBean> newAttachments;

    /**
     * The codes are not contiguous (2, then 12 to 15), so a range check such as 12..15 would leave
     * out Diagnose.
     */
    public static final int HomPage = 12;//出院证明
    public static final int HospitalProve = 13;//住院证明
    public static final int Diagnose = 2;//诊断证明
    public static final int Bill = 14;//缴费单据
    public static final int Report = 15;//检查报告

    public String getInfoUuid() {
        return infoUuid;
    }

    public int getDiagnoseHospitalCityId() {
        return diagnoseHospitalCityId;
    }

    public int getDiagnoseHospitalId() {
        return diagnoseHospitalId;
    }

    public String getDiagnoseHospitalName() {
        return diagnoseHospitalName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getHospitalCityId() {
        return hospitalCityId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public List<NewAttachmentsBean> getNewAttachments() {
        return newAttachments;
    }


    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public void setDiagnoseHospitalCityId(int diagnoseHospitalCityId) {
        this.diagnoseHospitalCityId = diagnoseHospitalCityId;
    }

    public void setDiagnoseHospitalId(int diagnoseHospitalId) {
        this.diagnoseHospitalId = diagnoseHospitalId;
    }

    public void setDiagnoseHospitalName(String diagnoseHospitalName) {
        this.diagnoseHospitalName = diagnoseHospitalName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setHospitalCityId(int hospitalCityId) {
        this.hospitalCityId = hospitalCityId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setNewAttachments(List<NewAttachmentsBean> newAttachments) {
        this.newAttachments = newAttachments;
    }

    public int getSubAttachmentType() {
        return subAttachmentType;
    }

    public void setSubAttachmentType(int subAttachmentType) {
        this.subAttachmentType = subAttachmentType;
    }

    public static class NewAttachmentsBean {
        /**
         * This is the only constructor, so every entry needs an imageType when it is created.
         * imageUrl stays null until one of the URL setters runs.
         */
        public NewAttachmentsBean(int imageType) {
            this.imageType = imageType;
        }

        private int imageType;
        private List<String> imageUrl;

        public int getImageType() {
            return imageType;
        }

        /**
         * Returns the live list, or null before any URL setter has run; edits made through the
         * returned list change this bean.
         */
        public List<String> getImageUrl() {
            return imageUrl;
        }

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        // Replaces the current list contents with a single url
        public void setImageUrl(String url) {
            // Clears an existing list in place rather than replacing it. A list handed in through
            // setImageUrlList is therefore emptied for its other holders too, and an unmodifiable
            // list makes clear() throw. Example: ["a", "b"] becomes ["c"] after setImageUrl("c").
            // A null url is added as a null element.
            if (imageUrl != null) {
                imageUrl.clear();
            } else {
                imageUrl = new ArrayList<>();
            }
            imageUrl.add(url);
        }

        /**
         * Stores the caller's reference without copying, so a later setImageUrl(String) clears and
         * refills that same list.
         */
        public void setImageUrlList(List<String> urls) {
            this.imageUrl = urls;
        }
    }
}
