/*
 * Common base for activities. It lays a loading overlay over the content view, finishes early when
 * the splash gate redirects, locks portrait, optionally runs a version check, and reports page
 * enter and leave events with time on page. An ActivityDelegate created in onCreate is shared with
 * the overlay and receives activity results, permission results, resume, stop and destroy.
 */
package com.fendetor.aixinchou.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.common.viewholder.LoadingViewHolder;

import utils.AppHelper;
import utils.StatusBarHelper;
import mvp.PresenterBase;
import update.CustomToast;
import app.util3.Bug5497Workaround;

public abstract class SdcBaseActivity<P extends PresenterBase> extends BaseActivity<P> {

	protected ActivityDelegate activityHelper;
	protected LoadingViewHolder loadingViewHolder;

	private long enterTime;
	/**
	 * Holds the time of the last resume. After onPause it holds the milliseconds elapsed since
	 * that resume.
	 */
	public Long lastActiveTime;

	protected boolean checkVersion() {
		return true;
	}

	@Override
	protected View getContentView() {
		FrameLayout frameLayout = new FrameLayout(getBaseContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayout.setLayoutParams(params);
		View view = super.getContentView();
		frameLayout.addView(view);
		loadingViewHolder = BaseViewHolder2.createFromLayout(LoadingViewHolder.class, frameLayout, true, activityHelper);
		return frameLayout;
	}

	protected boolean isBug5497Compatible() {
		return false;
	}

	@Override
	protected void preInit() {
		super.preInit();
		SplashGate splashGate = com.zenvotia.base.activity.SplashGate.getInstance();
		if (splashGate.redirectToSplash()){
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activityHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so code run by the base onCreate already sees it.
		// getContentView passes it to the loading overlay.
		activityHelper = new ActivityDelegate(this) {
			@Override
			public void showLoading(boolean show) {
				super.showLoading(show);
				// Failures toggling the overlay are printed and swallowed, so showLoading does not
				// throw from here.
				try {
					loadingViewHolder .setLoadingVisible(show);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		super.onCreate(savedInstanceState);
		if (isBug5497Compatible()) {
			Bug5497Workaround.assist(this);
		}
		lockPortrait();
		if (checkVersion()) {
			CustomToast.checkVersion(activityHelper);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			activityHelper.onDestroy(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		lastActiveTime = System.currentTimeMillis() - lastActiveTime;
		// during is the time since the last onResume. For example, resumed at 10000 ms and paused
		// at 13500 ms gives "3500".
		CustomParams customParams = new CustomParams()
				.addParam("during",String.valueOf(System.currentTimeMillis() - enterTime))
				.addParam("pageName",getClass().getSimpleName());
		ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_LEAVE,"",customParams);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		activityHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CustomParams customParams = new CustomParams()
				.addParam("pageName",getClass().getSimpleName());
		ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_ENTER,"",customParams);

		// enterTime is set after the enter report, and the next leave report measures from this
		// point.
		enterTime = System.currentTimeMillis();
		activityHelper.onResume();
		lastActiveTime = System.currentTimeMillis();

		AppHelper.isAgreementAccepted(this);
	}

	@Override
	protected void onStop() {
		try {
			activityHelper.onStop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// On API 26 the requested transition is ignored, and the super call never happens.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			return;
		}
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	protected void initViews() {
		StatusBarHelper.setLightStatusBar(this);
	}

	/**
	 * Called from onCreate after the base setup. Subclasses can override it to allow another
	 * orientation.
	 */
	protected void lockPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
