/*
 * Provides a home-page service card that hands its click to WechatServiceHelper, which is created
 * on first bind with the adapter's activity context. A click before any bind does nothing because
 * the helper is still null. Binding also loads the same label flag that the chat card reads and
 * may add a red tip.
 */
package app.home;

import app.home2.WechatServiceHelper;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.viewholder.HomeServiceItemHolder;

import app.callback.Callback;
import app.hawkeye.HawkeyeDataLoader;
import app.util3.AppContext;

public class WechatServiceAdapter extends SizedItemAdapter<HomeServiceItemHolder> implements HomeServiceItemHolder.OnItemClickListener {

    private WechatServiceHelper wechatHelper;

    public WechatServiceAdapter() {
        super(HomeServiceItemHolder.class);
    }

    @Override
    public void onItemClick() {
        if (wechatHelper != null) {
            wechatHelper.openWechatService("register_wechat_service", "104704", 500);
        }
    }

    @Override
    public void bindItemHolder(final HomeServiceItemHolder holder, int position, int parentID) {
        super.applyItemSize(holder, position, parentID);
        if (wechatHelper == null) {
            wechatHelper = new WechatServiceHelper(mActivityContext);
        }
        holder.setTitle(AppContext.getString(R.string.sdchou_home_vip_title))
                .setSubTitle(AppContext.getString(R.string.sdchou_home_vip_sub_title))
                .setIcon(R.drawable.sdchou_home_service_person)
                .setClickListener(this);

        HawkeyeDataLoader.loadData("labelAndroid", new Callback<String>() {
            @Override
            public void accept(String s) {
                // Values "1" and "3" add the red tip. For "3" the chat card also shows its yellow
                // tip.
                if ("1".equals(s) || "3".equals(s)) {
                    holder.setRedTip(AppContext.getString(R.string.sdchou_home_card_recommand));
                }
            }
        });
    }
}
