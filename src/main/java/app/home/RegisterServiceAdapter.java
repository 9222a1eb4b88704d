/*
 * Provides a home-page service card that reports a click and shows a mobile-registration dialog.
 * The dialog is built on the first click with the adapter's activity context, and the same
 * instance is shown again on later clicks. Binding applies the shared card size and fills the
 * card's texts and icon.
 */
package app.home;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.dialog.RegisterMobileDialog;
import com.fendetor.aixinchou.home.viewholder.HomeServiceItemHolder;

import app.util3.AppContext;

public class RegisterServiceAdapter extends SizedItemAdapter<HomeServiceItemHolder> implements HomeServiceItemHolder.OnItemClickListener {

    private RegisterMobileDialog registerDialog;

    public RegisterServiceAdapter() {
        super(HomeServiceItemHolder.class);
    }

    @Override
    public void onItemClick() {
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "104703",
                null);
        if (registerDialog == null) {
            registerDialog = new RegisterMobileDialog(mActivityContext);
        }
        registerDialog.show();
    }

    @Override
    public void bindItemHolder(HomeServiceItemHolder holder, int position, int parentID) {
        super.applyItemSize(holder, position, parentID);
        holder.setTitle(AppContext.getString(R.string.sdchou_home_register_title))
                .setSubTitle(AppContext.getString(R.string.sdchou_home_register_sub_title))
                .setIcon(R.drawable.sdchou_home_service_phone_num)
                .setClickListener(this);
    }
}
