/*
 * Adds an icon-and-title jump bar to the given container and, when it is tapped, opens the
 * about-us page through the router.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder;

import app.router2.Router;

public class AboutUsPresenter extends BasePresenter implements IconTitleJumpBarHolder.OnJumpClickListener {
    private IconTitleJumpBarHolder aboutHolder;

    public AboutUsPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.aboutHolder = BaseViewHolder2.createFromLayout(IconTitleJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        // The setters chain, so the title, the icon and this presenter as click listener are all
        // set in one statement.
        this.aboutHolder.setTitleText("关于我们").setIcon(R.drawable.icon_mine_about_us).setClickListener(this);
    }

    @Override // com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder.OnJumpClickListener
    public void onJumpClick() {
        // Builds a postcard for the route and navigates at once; no extras are attached.
        Router.getInstance().buildPostcard("/mine/about_us").navigation();
    }
}
