/*
 * Adds a settings row labelled for clearing the draft box cache to the given container; tapping it
 * only opens a fixed web page in the in-app web activity, so no draft data is touched in this
 * class.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

public class ClearDraftPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder clearDraftHolder;

    @Override // com.zenvotia.base.presenter.BasePresenter
    public void unTrack() {
        super.unTrack();
    }

    public ClearDraftPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.clearDraftHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.clearDraftHolder.setLeftText("清除草稿箱缓存").setDividerVisible(false).setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // The address is a constant, so nothing about the current user is passed to the page.
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://charity.example/cf/clearDraft");
    }
}
