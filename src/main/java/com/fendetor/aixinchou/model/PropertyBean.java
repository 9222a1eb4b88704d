/*
 * Has the same three fields and accessors as PatientBean, but it is a separate type with no shared
 * supertype besides Object, so one cannot stand in for the other.
 */
package com.fendetor.aixinchou.model;

public class PropertyBean {

    /**
     * extra : {}
     * infoUuid : 20001538685184178000S
     * showSubmit : false
     */

    private Object extra;
    private String infoUuid;
    /**
     * Being a primitive, it defaults to false when never set.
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
