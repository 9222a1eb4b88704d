/*
 * Settings row that opens the personal-information collection list through the router.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;

import app.router2.Router;

/**
 * Adds the row of the personal-information collection list; tapping it routes to the native list.
 */
public class InfoCollectionPresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder jumpBarHolder;

    public InfoCollectionPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        // Inflates the row from its layout into viewGroup and keeps the holder.
        this.jumpBarHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.jumpBarHolder.setLeftText("个人信息收集清单").setListener(this);
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // Navigates by path alone; no extras are attached.
        Router.getInstance().buildPostcard("/page/userInformationCollectionChecklist").navigation();
    }
}
