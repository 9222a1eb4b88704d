/*
 * Puts a jump bar with an icon and a title into the container and listens for taps on it. A tap
 * sends a click report with the page name and then opens the concern page. The page opens through
 * RouteManager.openPath when MainActivity.flutterSwitch is exactly "1" and through the Router
 * postcard otherwise. unTrack adds nothing to the base behaviour, because no listener outside the
 * holder is registered.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder;
import com.fendetor.aixinchou.main.MainActivity;

import app.router2.Router;
import flutter.hybrid.RouteManager;

public class WxAttentionPresenter extends BasePresenter implements IconTitleJumpBarHolder.OnJumpClickListener {
    private IconTitleJumpBarHolder jumpBarHolder;

    public WxAttentionPresenter(ActivityDelegate activityDelegate, ViewGroup container){
        super(activityDelegate);
        jumpBarHolder = BaseViewHolder2.createFromLayout
                (IconTitleJumpBarHolder.class, container, true, mActivityContext);
        jumpBarHolder.setIcon(R.drawable.sdchou_mine_wx_attention)
                .setTitle(R.string.sdchou_mine_wx_attention)
                .setClickListener(this);
    }

    @Override
    public void onJumpClick() {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"101760",new CustomParams().addParam("pageName","MineFragment"));
        if(MainActivity.flutterSwitch.equals("1")) {
            // This uses openPath, while MinePresenter navigates with openUrl.
            RouteManager.getInstance().openPath("/mine/Concern");
        }else{
            Router.getInstance().buildPostcard("/mine/concern").navigation();
        }
    }
    @Override
    public void unTrack() {
        super.unTrack();
    }
}
