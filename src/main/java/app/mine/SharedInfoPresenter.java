package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

/**
 * Adds the row of the list of personal information shared with third parties.
 */
public class SharedInfoPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder jumpBarHolder;

    public SharedInfoPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.jumpBarHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.jumpBarHolder.setLeftText("个人信息共享清单").setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://www.fundraising.example/luban/3f6j3fn8hxzi/1?");
    }
}
