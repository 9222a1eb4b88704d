/*
 * Provides a home-page service card. A click sends an immediate click report and opens the
 * service-call dialog through ServiceHelper. Binding applies the shared card size, fills title,
 * subtitle and icon, and sets the adapter itself as the click listener.
 */
package app.home;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.viewholder.HomeServiceItemHolder;

import app.helper.ServiceHelper;
import app.util3.AppContext;

public class CallServiceAdapter extends SizedItemAdapter<HomeServiceItemHolder> implements HomeServiceItemHolder.OnItemClickListener {

    public CallServiceAdapter() {
        super(HomeServiceItemHolder.class);
    }

    @Override
    public void onItemClick() {
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "104702",
                null);
        ServiceHelper.showServiceCallDialog(mActivityContext);
    }

    @Override
    public void bindItemHolder(HomeServiceItemHolder holder, int position, int parentID) {
        // Gives the card the fixed two-per-row size from SizedItemAdapter before its content is
        // filled.
        super.applyItemSize(holder, position, parentID);
        holder.setTitle(AppContext.getString(R.string.sdchou_home_call_title))
                .setSubTitle(AppContext.getString(R.string.sdchou_home_call_sub_title))
                .setIcon(R.drawable.sdchou_home_service_call)
                .setClickListener(this);
    }
}
