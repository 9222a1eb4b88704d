/*
 * Settings row that opens a fixed web page listing the app's permissions.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

/**
 * Adds the row of the app's permission list: which device permissions are asked for and why.
 */
public class PermissionListPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder jumpBarHolder;

    public PermissionListPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.jumpBarHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        // Inflates the row into viewGroup and registers this presenter for taps.
        this.jumpBarHolder.setLeftText("应用权限说明").setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // Opens the fixed URL in the app's web activity, started from whatever activity the
        // delegate returns.
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://www.fundraising.example/luban/ikz4mwf2nf6i/1?");
    }
}
