/*
 * Provides a home-page service card that opens a help-center web page, with login checked first. A
 * click sends a report and asks LoginHelper about login. When that returns false, an
 * activity-result listener is registered once with the activity context, and a later result with
 * request code 200 and a positive result code opens the page. Binding sizes the card, fills its
 * texts, creates the ChatHelper once, and loads a label flag that may add a yellow tip.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.viewholder.HomeServiceItemHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.callback.Callback;
import app.chat.ChatHelper;
import app.hawkeye.HawkeyeDataLoader;
import app.lifecycle.ActivityCallbacksAdapter;
import app.session.LoginHelper;
import app.util3.AppContext;

public class ChatServiceAdapter extends SizedItemAdapter<HomeServiceItemHolder> implements HomeServiceItemHolder.OnItemClickListener {

    private ChatHelper chatHelper;
    /**
     * Created once and kept for the adapter's life. Later clicks reuse it, so only the request
     * code of the first registration is ever matched.
     */
    private ActivityCallbacksAdapter resultListener;

    public ChatServiceAdapter() {
        super(HomeServiceItemHolder.class);
    }

    private void registerResultListener(final int requestCode) {

        if (resultListener == null) {

            resultListener = new ActivityCallbacksAdapter() {
                @Override
                public boolean onActivityResult(Activity activity, int RequestCode, int resultCode, Intent data) {

                    // resultCode > 0 matches RESULT_FIRST_USER (1) and above. It does not match
                    // RESULT_OK (-1) or RESULT_CANCELED (0).
                    if (RequestCode == requestCode && resultCode > 0) {
                        openHelpCenter();
                    }

                    return false;
                }
            };
            mActivityContext.setCallback(resultListener);
        }
    }

    private void openHelpCenter() {
        SdChouWebActivity.start(mActivityContext.getActivity(), "https://www.help-center.example/cs/helpCenter?channel=app_homePage_serviceModule");
    }

    @Override
    public void onItemClick() {
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "123482",
                null);
        // A false return is the not-logged-in case. The 200 passed here is the same request code
        // the listener checks.
        if (!LoginHelper.checkLoginAndNavigate(false, "homePage_serviceModule", 200)) {

            registerResultListener(200);
        } else {
            openHelpCenter();
        }
    }

    @Override
    public void bindItemHolder(final HomeServiceItemHolder holder, int position, int parentID) {
        super.applyItemSize(holder, position, parentID);

        if (chatHelper == null) {
            chatHelper = new ChatHelper(mActivityContext);
        }
        holder.setTitle(AppContext.getString(R.string.sdchou_home_chat_title))
                .setSubTitle(AppContext.getString(R.string.sdchou_home_chat_sub_title))
                .setIcon(R.drawable.sdchou_home_service_chat)
                .setClickListener(this);

        // Values "2" and "3" add the yellow tip. Any other value, including null, changes nothing,
        // and nothing here clears a tip that was set earlier.
        HawkeyeDataLoader.loadData("labelAndroid", new Callback<String>() {
            @Override
            public void accept(String s) {
                if ("2".equals(s) || "3".equals(s)) {
                    holder.setYellowTip(AppContext.getString(R.string.sdchou_home_card_easy));
                }
            }
        });
    }
}
