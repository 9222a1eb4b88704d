/*
 * Carries an advertisement's ADData as a NewsBean subtype, so it can travel wherever a NewsBean is
 * accepted.
 */
package com.fendetor.aixinchou.model;

import com.fendetor.aixinchou.model.ad.ADData;

public class ADNewsBean extends NewsBean {

    private ADData mADData;

    public ADNewsBean(ADData data) {
        mADData = data;
    }

    public ADData getADData() {
        return mADData;
    }

    public void setADData(ADData ADData) {
        mADData = ADData;
    }
}
