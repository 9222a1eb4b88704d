/*
 * Runnable that stores one event and then asks the reporter to report, passing immediately
 * through; saving first means the new row is already stored when reporting starts.
 */
package com.zenvotia.lanvotix.task;

import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;
import com.zenvotia.lanvotix.report.LanvoTixReporter;
import com.zenvotia.lanvotix.store.LanvoTixDataManager;

/**
 *  data collection
 */
public class CollectTask<T extends BaseLanvoTixParams> implements Runnable {
    private T mLanvoTixParams;
    private boolean immediately;

    public CollectTask(T lanvoTixParams, boolean immediately) {
        this.mLanvoTixParams = lanvoTixParams;
        this.immediately=immediately;
    }

    @Override
    public void run() {

        // With null params nothing is saved and no report is triggered.
        if (mLanvoTixParams == null) return;

        LanvoTixDataManager.getInstance().saveLanvoTix(mLanvoTixParams);

        LanvoTixReporter.getInstance().reportLanvoTix(immediately);
    }


}
