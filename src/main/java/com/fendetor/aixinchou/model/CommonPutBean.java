/*
 * Same three fields as CheckBean (infoUuid, showSubmit and an untyped extra), each with a plain
 * getter and setter.
 */
package com.fendetor.aixinchou.model;

public class CommonPutBean {

    /**
     * Typed as Object; readers must check the runtime type before casting.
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
