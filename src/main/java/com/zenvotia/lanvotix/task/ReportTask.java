/*
 * Runnable that triggers one reporter pass, with the immediately flag fixed at construction.
 */
package com.zenvotia.lanvotix.task;

import com.zenvotia.lanvotix.report.LanvoTixReporter;

public class ReportTask implements Runnable {
    private boolean immediately;

    public ReportTask(boolean immediately) {
        this.immediately=immediately;
    }

    @Override
    public void run() {
        LanvoTixReporter.getInstance().report(immediately);
    }
}
