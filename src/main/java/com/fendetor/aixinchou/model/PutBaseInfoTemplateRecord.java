/*
 * Mutable carrier of the quick-raise form, with a getter and setter for every field. Every value,
 * amounts included, is a string, so no parsing or range check happens here. AutoRaiseResult holds
 * one of these, so the form travels together with the server's suggestions. Fields that are never
 * set stay null.
 */
package com.fendetor.aixinchou.model;

/**
 * The quick-raise form as sent with the base info: patient, illness, hospital, cost and amount.
 */
public class PutBaseInfoTemplateRecord {
    private String name;
    private String age;
    /**
     * This class has both name and authorName, while PutAutoRaise uses name for whoever fills the
     * form, so take care when copying values between the two classes.
     */
    private String authorName;
    private String relationStr;
    private String diseaseName;
    private String disasterDay;
    private String hometown;
    private String hospitalName;
    /**
     * cost and amount are independent strings, and nothing here relates one to the other.
     */
    private String cost;
    private String amount;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getRelationStr() {
        return relationStr;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDisasterDay() {
        return disasterDay;
    }

    public String getHometown() {
        return hometown;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getCost() {
        return cost;
    }

    public String getAmount() {
        return amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setRelationStr(String relationStr) {
        this.relationStr = relationStr;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDisasterDay(String disasterDay) {
        this.disasterDay = disasterDay;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
