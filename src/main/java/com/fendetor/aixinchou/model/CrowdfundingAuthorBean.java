/*
 * Read-only record of a fundraiser author's contact and identity details, insurance markers,
 * status and timestamps, exposed through getters only.
 */
package com.fendetor.aixinchou.model;

public class CrowdfundingAuthorBean {

    /**
     * Nothing in the class assigns these fields, so they stay null or 0 unless set from outside by
     * reflection.
     */
    private String name;
    private String idCard;
    private String phone;
    private String mail;
    private String qq;
    private String idType;
    private String provinceName;
    /**
     * The insurance fields and status are ints with no named constants here.
     */
    private int healthInsurance;
    private int commercialInsurance;
    private int status;
    private String createTime;
    private String lastModified;
    /**
     * cryptoIdCard and cryptoPhone are separate from idCard and phone; no code here converts
     * between them.
     */
    private String cryptoIdCard;
    private String cryptoPhone;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public String getQq() {
        return qq;
    }

    public String getIdType() {
        return idType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getHealthInsurance() {
        return healthInsurance;
    }

    public int getCommercialInsurance() {
        return commercialInsurance;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getCryptoIdCard() {
        return cryptoIdCard;
    }

    public String getCryptoPhone() {
        return cryptoPhone;
    }

}
