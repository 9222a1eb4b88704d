/*
 * Write-only request body. The four required answers come through the constructor and the optional
 * ones through setters. There are no getters, so the fields are read only when the object is
 * serialised. Optional fields that are never set stay null.
 */
package com.fendetor.aixinchou.model;

/**
 * Request body of the quick-raise form (add-templatize-base-info): illness, amount, patient and
 * relation (index of the relation picker), plus age, cost, date of illness, hospital, hometown and
 * the name of who fills the form.
 */
public class PutAutoRaise {

    private String diseaseName;
    /**
     * amount and cost are strings, kept exactly as given with no numeric check here.
     */
    private String amount;
    private String patientName;
    /**
     * The picker index is carried as text: index 2 is sent as "2".
     */
    private String relation;
    private String age;
    private String cost;
    private String disasterDay;
    private String hospitalName;
    private String hometown;
    /**
     * name is the person filling in the form, separate from patientName.
     */
    private String name;

    public PutAutoRaise(String diseaseName, String amount, String patientName, String relation) {
        this.diseaseName = diseaseName;
        this.amount = amount;
        this.patientName = patientName;
        this.relation = relation;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDisasterDay(String disasterDay) {
        this.disasterDay = disasterDay;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setName(String name) {
        this.name = name;
    }
}
