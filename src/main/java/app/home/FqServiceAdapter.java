/*
 * Provides a home-page service card whose click opens the basic-info page through AppHelper,
 * passing a prefixed launch key and a channel string. Binding applies the shared card size, fills
 * title, subtitle and icon, and sets the adapter as click listener. Unlike the sibling cards, no
 * click report is sent.
 */
package app.home;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.viewholder.HomeServiceItemHolder;

import app.util3.AppContext;

import utils.AppHelper;
import utils.KeyPrefixUtils;

public class FqServiceAdapter extends SizedItemAdapter<HomeServiceItemHolder> implements HomeServiceItemHolder.OnItemClickListener {

    public FqServiceAdapter() {
        super(HomeServiceItemHolder.class);
    }

    @Override
    public void onItemClick() {
        AppHelper.openBasicInfoWithChannel(mActivityContext.getActivity(), KeyPrefixUtils.addAppPrefix("register_home_service_launch"), "sdc_no_service_charge");
    }

    @Override
    public void bindItemHolder(HomeServiceItemHolder holder, int position, int parentID) {
        super.applyItemSize(holder, position, parentID);
        holder.setTitle(AppContext.getString(R.string.sdchou_home_fq_title))
                .setSubTitle(AppContext.getString(R.string.sdchou_home_fq_sub_title))
                .setIcon(R.drawable.sdchou_home_service_fq)
                .setClickListener(this);
    }
}
