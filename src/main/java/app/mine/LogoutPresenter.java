/*
 * Settings row that logs the user out of every module and then closes the settings page.
 */
package app.mine;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.mine.viewholder.SettingLogoutHolder;

import app.router2.Router;

/**
 * Log-out row at the bottom of the settings page: logs every module out (the app's own handler
 * clears the user, its caches and cookies and sends the main screen back to its first tab) and
 * closes the page.
 */
public class LogoutPresenter extends BasePresenter implements SettingLogoutHolder.LogoutListener {
    SettingLogoutHolder logoutHolder;

    public LogoutPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.logoutHolder = BaseViewHolder2.createFromLayout(SettingLogoutHolder.class, viewGroup, true, this.mActivityContext);
        // The divider is hidden, and this presenter is set as the listener for both the title and
        // the cancel-account callbacks.
        this.logoutHolder.setTitle(R.string.sdchou_setting_logout).setDividerVisible(false).setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingLogoutHolder.LogoutListener
    public void onTitleClick() {
        // The logout calls finish before the activity is closed.
        Router.getInstance().logoutAllModules();
        Activity activity = this.mActivityContext.getActivity();
        // getActivity may return null; in that case only the logout happens.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The cancel-account entry stays hidden on this page (the holder hides it on bind and this row
     * never shows it), so there is nothing to do.
     */
    @Override // com.fendetor.aixinchou.mine.viewholder.SettingLogoutHolder.LogoutListener
    public void onCancelAccountClick() {
    }
}
