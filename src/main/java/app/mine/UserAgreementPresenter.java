package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

/**
 * Adds the user-agreement row; tapping it opens the service agreement in the in-app web view.
 */
public class UserAgreementPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder agreementHolder;

    public UserAgreementPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.agreementHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.agreementHolder.setLeftText("用户协议").setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://www.fundraising.example/luban/nd2w3cibtfh4/1");
    }
}
