/*
 * Adds a call-customer-service bar to the given container; a tap first sends an immediate click
 * report for the mine page and then hands the activity to ServiceHelper.dialServicePhone.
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
import com.fendetor.aixinchou.common.viewholder.IconTitleJumpSubBarHolder;

import app.helper.ServiceHelper;

public class CustomerServicePresenter extends BasePresenter implements IconTitleJumpSubBarHolder.OnSubJumpClickListener {
    private IconTitleJumpSubBarHolder callServiceHolder;

    @Override // com.zenvotia.base.presenter.BasePresenter
    public void unTrack() {
        super.unTrack();
    }

    public CustomerServicePresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.callServiceHolder = BaseViewHolder2.createFromLayout(IconTitleJumpSubBarHolder.class, viewGroup, true, this.mActivityContext);
        // This bar uses the sub-jump holder type, so its click arrives through onSubJumpClick
        // rather than onJumpClick.
        this.callServiceHolder.setIcon(R.drawable.sdchou_mine_call).setTitle(R.string.sdchou_mine_call_service).setDividerVisible(false).setClickListener(this);
    }

    @Override // com.fendetor.aixinchou.common.viewholder.IconTitleJumpSubBarHolder.OnSubJumpClickListener
    public void onSubJumpClick() {
        // The click is reported immediately with event id 101761 and page name MineFragment,
        // before the dial step runs.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101761", 
        		new CustomParams().addParam("pageName", "MineFragment"));
        ServiceHelper.dialServicePhone(this.mActivityContext.getActivity());
    }
}
