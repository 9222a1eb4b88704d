/*
 * Adds a jump bar with the business icon and title to the given container; tapping it opens a
 * fixed web page in the in-app web activity.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

public class BusinessPresenter extends BasePresenter implements IconTitleJumpBarHolder.OnJumpClickListener {
	
    private IconTitleJumpBarHolder businessHolder;

    @Override // com.zenvotia.base.presenter.BasePresenter
    public void unTrack() {
        // Only defers to the base class; this presenter has no extra state to release.
        super.unTrack();
    }

    public BusinessPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.businessHolder = BaseViewHolder2.createFromLayout(IconTitleJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.businessHolder.setIcon(R.drawable.sdchou_mine_business).setTitle(R.string.sdchou_mine_business).setClickListener(this);
    }

    @Override // com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder.OnJumpClickListener
    public void onJumpClick() {
        // The page address is a fixed constant, with no parameters added for the user or the
        // channel.
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://www.charity.example/luban/siwhwtjp6z82/1");
    }
}
