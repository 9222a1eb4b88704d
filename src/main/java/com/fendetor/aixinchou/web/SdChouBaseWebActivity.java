/*
 * Base for web-view activities that adds page reporting and delegate lifecycle calls. The delegate
 * is created before the superclass onCreate. resume and destroy are forwarded to it. Each resume
 * reports a page enter and stamps the time; each pause reports a page leave with the elapsed
 * milliseconds. Both steps call AppHelper.isAgreementAccepted, and initViews applies a light
 * status bar.
 */
package com.fendetor.aixinchou.web;

import android.os.Bundle;

import app.webview.SdWebViewPresenter;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.web.view.SdWebViewActivity;
import utils.AppHelper;
import utils.StatusBarHelper;

public abstract class SdChouBaseWebActivity<S extends SdWebViewPresenter> extends SdWebViewActivity {

	protected ActivityDelegate activityHelper2;

private long pageStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so it already exists when any superclass onCreate code
		// runs.
		activityHelper2 = new ActivityDelegate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Errors from the delegate's teardown are printed rather than propagated out of onDestroy.
		try {
			activityHelper2.onDestroy(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Example: resumed at time 1000 and paused at 4500 gives a "during" value of "3500".
		ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_LEAVE, "", new CustomParams()
				.addParam("during", String.valueOf(System.currentTimeMillis() - pageStartTime))
				.addParam("pageName", this.getClass().getSimpleName()));
		AppHelper.isAgreementAccepted(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		activityHelper2.onResume();
		AppHelper.isAgreementAccepted(this);
		ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_ENTER, "", new CustomParams().addParam("pageName", this.getClass().getSimpleName()));
		pageStartTime = System.currentTimeMillis();
	}

	@Override
	protected void initViews() {
		StatusBarHelper.setLightStatusBar(this);
	}
}
