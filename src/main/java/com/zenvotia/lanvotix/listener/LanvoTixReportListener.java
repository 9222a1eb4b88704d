/*
 * Callback that receives the parsed event params from a report attempt; LanvoTixReporter.report
 * calls it on the main thread.
 */
package com.zenvotia.lanvotix.listener;

import com.zenvotia.lanvotix.bean.LanvoTixParams;

import java.util.List;

public interface LanvoTixReportListener {
    void onLanvoTixReportListener(List<LanvoTixParams> list);
}
