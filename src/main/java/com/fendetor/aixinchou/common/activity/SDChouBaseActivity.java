package com.fendetor.aixinchou.common.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvotia.base.activity.BaseAppCompatActivity;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.common.viewholder.LoadingViewHolder;

import update.CustomToast;

/**
 * Base of the app's screens: the content sits under a loading overlay, the screen is locked to
 * portrait, page enter and leave are reported, and the version check runs unless a subclass turns
 * it off.
 */
public abstract class SDChouBaseActivity extends BaseAppCompatActivity {

    protected LoadingViewHolder loadingViewHolder;

    private long enterTime;

    /**
     * The splash, main and guide screens return false, so no update prompt covers them.
     */
    protected boolean checkVersion() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate finishes the page when it must go through the splash first.
        if (isFinishing()) {
            return;
        }
        lockPortrait();
        if (checkVersion()) {
            CustomToast.checkVersion(mActivityContext);
        }
    }

    @Override
    protected View getContentView() {
        return wrapWithLoading(super.getContentView());
    }

    /**
     * The content sits in a FrameLayout so the loading view can be layered over the page.
     */
    protected View wrapWithLoading(View content) {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(content);
        loadingViewHolder = BaseViewHolder2.createFromLayout(LoadingViewHolder.class, frameLayout, true, mActivityContext);
        loadingViewHolder.setLoadingVisible(false);
        return frameLayout;
    }

    @Override
    public void showLoading(boolean show) {
        if (loadingViewHolder != null) {
            loadingViewHolder.setLoadingVisible(show);
        }
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_ENTER, "",
                new CustomParams().addParam("pageName", getClass().getSimpleName()));
        enterTime = System.currentTimeMillis();
    }

    @Override
    protected void onPauseExt() {
        super.onPauseExt();
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.PAGE_LEAVE, "",
                new CustomParams().addParam("during", String.valueOf(System.currentTimeMillis() - enterTime))
                        .addParam("pageName", getClass().getSimpleName()));
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // On API 26 exactly, transition animations are skipped, as in SdcBaseActivity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    protected void lockPortrait() {
        // API 26 throws when a translucent activity fixes its orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
