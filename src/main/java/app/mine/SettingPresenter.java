/*
 * Adds a settings jump bar with icon and title to the given container; tapping it navigates
 * through the router to the setting detail route.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder;

import app.router2.Router;

public class SettingPresenter extends BasePresenter implements IconTitleJumpBarHolder.OnJumpClickListener {
	
    private IconTitleJumpBarHolder settingHolder;

    @Override // com.zenvotia.base.presenter.BasePresenter
    public void unTrack() {
        super.unTrack();
    }

    public SettingPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.settingHolder = BaseViewHolder2.createFromLayout(IconTitleJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        // The title is a literal string, unlike the resource-based titles of most other bars here.
        this.settingHolder.setIcon(R.drawable.sdchou_mine_setting).setTitleText("设置").setClickListener(this);
    }

    @Override // com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder.OnJumpClickListener
    public void onJumpClick() {
        // No extras are attached, so the detail page gets no context from this bar.
        Router.getInstance().buildPostcard("/setting/detail").navigation();
    }
}
