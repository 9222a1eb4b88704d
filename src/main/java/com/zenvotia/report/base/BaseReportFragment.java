/*
 * Sends a page-enter business report whenever a subclass fragment creates its view, and a
 * page-leave report carrying the time spent when that view is destroyed.
 */
package com.zenvotia.report.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import mvp.PresenterBase;

public abstract class BaseReportFragment<P extends PresenterBase> extends BaseFragment<P> {

    /**
     * Wall-clock milliseconds taken in onCreateView; onDestroyView subtracts it to get how long
     * the page was shown.
     */
    private long enterTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReportUtils.businessReport(BusinessNo.BusinessEventType.PAGE_ENTER, "", null);
        enterTime = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The "during" value is a string of milliseconds, e.g. view created at 10000 and destroyed
        // at 13500 gives "3500".
        ReportUtils.businessReport(BusinessNo.BusinessEventType.PAGE_LEAVE, "", new CustomParams().addParam("during", String.valueOf(System.currentTimeMillis() - enterTime)));
    }
}
