/*
 * Read-only view of an update check result: download URL, change log, version, title and the
 * mandatory, latest and updateSuggest flags. With no setters, fields keep null or false unless
 * written from outside the class's API.
 */
package com.fendetor.aixinchou.model;

public class UpdateInfo {
    private String androidUrl;
    private String changeLog;
    private String version;
    private String title;
    private boolean mandatory;
    private boolean latest;
    private boolean updateSuggest;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isLatest() {
        return latest;
    }

    public boolean isUpdateSuggest() {
        return updateSuggest;
    }
}
