/*
 * Read-only holder for the task card, with getters only. The strings fill the card's texts, and
 * the rest identify the case and its link.
 */
package com.fendetor.aixinchou.model;

/**
 * The home header task card (get-info-task): texts, status, case id and link.
 */
public class TaskBean {
    private String title;
    private String description;
    private String btnText;
    /**
     * An int, so an absent status reads as 0.
     */
    private int status;
    private String infoUuid;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getStatus() {
        return status;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public String getUrl() {
        return url;
    }
}
