/*
 * Holds an infoUuid, an untyped extra value and a showSubmit flag, each with a getter and a
 * setter.
 */
package com.fendetor.aixinchou.model;

public class PatientBean {

    /**
     * extra : {}
     * infoUuid : 20001538685184178000S
     * showSubmit : false
     */

    private Object extra;
    private String infoUuid;
    /**
     * Primitive boolean, so it reads false when never set. The extra field is an Object and needs
     * a type check before any cast.
     */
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
