/*
 * Builds one labelled setting row in the given parent and, on tap, opens a fixed web page in the
 * app's web activity. The constructor is the only setup step: it creates the row, sets its text
 * and makes this presenter the click listener.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

/**
 * Adds the privacy-summary row; tapping it opens the short version of the policy.
 */
public class PrivacySummaryPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder jumpBarHolder;

    public PrivacySummaryPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        // One holder per presenter; the field keeps it reachable after the constructor returns.
        this.jumpBarHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.jumpBarHolder.setLeftText("隐私政策概要").setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // The activity is read from the delegate when the row is tapped and used to start the web
        // page.
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://www.fundraising.example/luban/25fia7cknp62/1?");
    }
}
