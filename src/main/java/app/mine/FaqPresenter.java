/*
 * Adds a help-center bar with the FAQ icon to the given container; a tap sends an immediate click
 * report and then opens the help center in the in-app web activity.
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
import com.fendetor.aixinchou.web.SdChouWebActivity;

public class FaqPresenter extends BasePresenter implements IconTitleJumpBarHolder.OnJumpClickListener {
    private IconTitleJumpBarHolder faqHolder;

    @Override // com.zenvotia.base.presenter.BasePresenter
    public void unTrack() {
        super.unTrack();
    }

    public FaqPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.faqHolder = BaseViewHolder2.createFromLayout(IconTitleJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.faqHolder.setIcon(R.drawable.sdchou_mine_faq).setTitle(R.string.sdchou_mine_bzzx).setClickListener(this);
    }

    @Override // com.fendetor.aixinchou.common.viewholder.IconTitleJumpBarHolder.OnJumpClickListener
    public void onJumpClick() {
        // Event id 123483 and page name MineFragment identify this click in the report; the
        // customer-service bar sends the same page name with its own id.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
        		"123483", 
        		new CustomParams().addParam("pageName", "MineFragment"));
        // The address carries a fixed channel query parameter, so every visit from this bar is
        // tagged the same way.
        SdChouWebActivity.start(this.mActivityContext.getActivity(), "https://www.mutualaid.example/cs/helpCenter?channel=mine_question_list");
    }
}
