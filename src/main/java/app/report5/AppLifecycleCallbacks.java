/*
 * Tracks whether the app is in the foreground or background by counting started Activities. A stop
 * that brings the count to zero marks the app as in the background, unless the Activity is
 * changing configuration. The next start then runs the foreground handler, which sends an
 * immediate click business report and calls AppHelper.isAgreementAccepted. The remaining callbacks
 * do nothing.
 */
package app.report5;

import utils.AppHelper;
import app.util.Logger;
import app.util3.AppContext;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The number of Activities between onStart and onStop, starting at 0.
     */
    private int activityCount;
    /**
     * False at launch, so the very first start does not count as a return to the foreground.
     */
    private boolean inBackground;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Incremented before the check, so the count is already correct when the foreground
        // handler runs.
        activityCount++;
        Logger.verbose("main123","onActivityStarted"+activityCount);
        if (inBackground) {
            onEnterForeground(activity);
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        Logger.verbose("main123","onActivityStopped"+activityCount);

        // Zero means every started Activity has stopped; a rotation's brief stop and restart
        // is not treated as going to the background.
        if (activityCount == 0 && !activity.isChangingConfigurations()) { // we are switched to background.

            onEnterBackground(activity);
        }
    }

    private void onEnterForeground(Activity activity) {
        //进入前台
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101774", null);
        AppHelper.isAgreementAccepted(AppContext.getContext());


        Logger.verbose("main123","回到前台");
        // Cleared so that later starts while the app is already in the foreground do not report
        // again.
        inBackground = false;
    }

    private void onEnterBackground(Activity activity) {
        Logger.verbose("main123","进入后台");
        inBackground = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
