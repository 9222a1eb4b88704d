/*
 * Base for X5 web-view activities with the same reporting and delegate lifecycle as the plain web
 * base. The delegate is created before the superclass onCreate, and resume and destroy are
 * forwarded to it. Each resume reports a page enter and stamps the time; each pause reports a
 * leave with the elapsed milliseconds. Here pause checks the agreement before the leave report.
 */
package com.fendetor.aixinchou.web;

import android.os.Bundle;

import app.webview.SdX5WebViewPresenter;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.web.view.SdX5WebViewActivity;
import utils.AppHelper;
import utils.StatusBarHelper;

public abstract class SdChouBaseX5WebActivity<S extends SdX5WebViewPresenter> extends SdX5WebViewActivity {

	protected ActivityDelegate activityHelper3;

	private long pageStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so the delegate exists for any superclass onCreate code.
		activityHelper3 = new ActivityDelegate(this);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown errors from the delegate are printed, not propagated.
		try {
			activityHelper3.onDestroy(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		AppHelper.isAgreementAccepted(this);
		// The "during" value is pause time minus the last resume stamp, e.g. 1000 and 4500 give
		// "3500".
		ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_LEAVE, "", new CustomParams()
				.addParam("during", String.valueOf(System.currentTimeMillis() - pageStartTime))
				.addParam("pageName", this.getClass().getSimpleName()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityHelper3.onResume();
		AppHelper.isAgreementAccepted(this);
		ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_ENTER, "", new CustomParams().addParam("pageName", this.getClass().getSimpleName()));
		pageStartTime = System.currentTimeMillis();
	}

	@Override
	protected void initViews() {
		StatusBarHelper.setLightStatusBar(this);
	}

}
