/*
 * The suggestion lists are readable only through getters, while amount and the template record
 * also have setters. This lets the caller attach the form's own values to the result after it
 * arrives. Each nested bean wraps a single content string.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Texts the server writes from the quick-raise form (add-templatize-base-info): title and content suggestions; the form's amount and record are kept with it.
 */
public class AutoRaiseResult {
    /**
     * Neither list has an initializer, so either one is null when it is never filled; callers
     * check before iterating.
     */
    private List<TitlesBean> titles;
    private List<ContentsBean> contents;
    private String amount;
    private PutBaseInfoTemplateRecord putBaseInfoTemplateRecord;

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public String getAmount() {
        return amount;
    }

    public PutBaseInfoTemplateRecord getPutBaseInfoTemplateRecord() {
        return putBaseInfoTemplateRecord;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPutBaseInfoTemplateRecord(PutBaseInfoTemplateRecord putBaseInfoTemplateRecord) {
        this.putBaseInfoTemplateRecord = putBaseInfoTemplateRecord;
    }

    /**
     * One suggested title.
     */
    public static class TitlesBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * One suggested content.
     */
    public static class ContentsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
