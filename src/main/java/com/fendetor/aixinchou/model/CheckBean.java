/*
 * Groups an infoUuid, a showSubmit flag and an untyped extra payload, each with a plain getter and
 * setter.
 */
package com.fendetor.aixinchou.model;

public class CheckBean {
    /**
     * Typed as Object, so readers must cast after checking the runtime type.
     */
    private Object extra;

    private String infoUuid;

    private boolean showSubmit;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public boolean isShowSubmit() {
        return showSubmit;
    }

    public void setShowSubmit(boolean showSubmit) {
        this.showSubmit = showSubmit;
    }
}
