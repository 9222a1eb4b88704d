/*
 * Mutable holder for a raise result: an untyped extra payload, an info UUID string and a
 * showSubmit flag, each with a plain getter and setter.
 */
package com.fendetor.aixinchou.model;

public class RaiseResult {
    /**
     * Typed Object, so readers must check its runtime type before casting.
     */
    private Object extra;
    private String infoUuid;
    private boolean showSubmit;

    public Object getExtra() {
        return extra;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public boolean isShowSubmit() {
        return showSubmit;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public void setShowSubmit(boolean showSubmit) {
        this.showSubmit = showSubmit;
    }
}
