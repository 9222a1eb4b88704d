package app.home2;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.home.viewholder.HomeCallHolder;

import app.helper.ServiceHelper;

public class HomeCallPresenter extends BasePresenter implements HomeCallHolder.CallClickListener {

    private HomeCallHolder holder;

    public HomeCallPresenter(ActivityDelegate activity, ViewGroup parentView) {
        super(activity);

        holder = BaseViewHolder2.createFromLayout(HomeCallHolder.class, parentView, true, mActivityContext);
        holder.setListener(this);
    }


    @Override
    public void onClick() {
        // The click is reported before dialing, so it is counted even if the dial does not start.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "103770",
                new CustomParams().addParam("pageName", "HomeFragment"));


        // Needs the host activity to start the dial.
        ServiceHelper.dialServicePhone(mActivityContext.getActivity());
    }
}
