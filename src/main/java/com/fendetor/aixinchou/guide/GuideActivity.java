/*
 * Hosts the guide screen, passing its root layout to a GuidePresenter and registering itself as
 * the primary activity in ActivityTracker. The registration is cleared in both finish and
 * onDestroyExt. Pressing back marks the guide as shown and exits the app. Each time the screen
 * resumes, UserCache is cleared and the login state is checked again.
 */
package com.fendetor.aixinchou.guide;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;

import app.account.UserCache;

import app.guide.GuidePresenter;

import app.helper.ActivityTracker;
import helper.AppExitHelper;
import app.helper.GuideManager;

import app.route.RouteAnnotation;

import com.zenvotia.login.utils.SDLoginUserManager;

@RouteAnnotation(path = "/main/guide")
public class GuideActivity extends SDChouBaseActivity {
    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_guide;
    }

    private GuidePresenter guideHelper;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    public void afterBind() {
        guideHelper = new GuidePresenter(mActivityContext, llRoot);
        ActivityTracker.getInstance().setPrimaryActivity(this);
    }

    @Override
    protected boolean checkVersion() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the tracked primary activity and records that the guide was shown before the
        // app exits.
        ActivityTracker.getInstance().finishPrimary();
        GuideManager.markGuideShown();
        AppExitHelper.exitApp();
    }

    @Override
    public void finish() {
        super.finish();
        // The primary activity is cleared here and in onDestroyExt, so whichever of the two runs
        // first, the tracker does not keep a reference to this activity.
        ActivityTracker.getInstance().setPrimaryActivity(null);
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        // Runs on every resume, so returning from another screen clears cached user data and
        // rechecks login.
        UserCache.clear();
        SDLoginUserManager.getInstance().checkLogin();
    }

    @Override
    protected void onDestroyExt() {
        super.onDestroyExt();
        ActivityTracker.getInstance().setPrimaryActivity(null);
    }


}
