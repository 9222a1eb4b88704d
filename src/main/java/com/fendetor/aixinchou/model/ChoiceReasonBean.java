/*
 * Read-only set of aggregate figures (case, donation and order counts, totals and a formatted
 * maximum), exposed through getters only.
 */
package com.fendetor.aixinchou.model;

public class ChoiceReasonBean {

    /**
     * With no setters or constructor, these Strings stay null unless set by reflection;
     * numeric-looking values need parsing before any arithmetic.
     */
    private String caseCount;
    private String donationCount;
    private String totalAmount;
    private String donateOrderCount;
    private String caseCountShort;
    private String onceMaxCrowfundingCount;
    private String onceMaxCrowfundingCountFormat;

    public String getCaseCount() {
        return caseCount;
    }

    public String getDonationCount() {
        return donationCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDonateOrderCount() {
        return donateOrderCount;
    }

    public String getCaseCountShort() {
        return caseCountShort;
    }

    public String getOnceMaxCrowfundingCount() {
        return onceMaxCrowfundingCount;
    }

    public String getOnceMaxCrowfundingCountFormat() {
        return onceMaxCrowfundingCountFormat;
    }

}
