/*
 * Turns a string of service codes into tiles in a HomeServiceHolder. showServices makes the
 * container visible, then parseServices reads the string one character at a time.
 * createServiceItem maps each accepted code to one adapter class.
 */
package app.home2;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.home.viewholder.HomeServiceHolder;
import com.fendetor.aixinchou.home.viewholder.HomeServiceItemHolder;

import app.home.CallServiceAdapter;
import app.home.ChatServiceAdapter;
import app.home.FqServiceAdapter;
import app.home.RegisterServiceAdapter;
import app.home.SizedItemAdapter;
import app.home.WechatServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter extends BasePresenter {

    private HomeServiceHolder serviceHolder;

    public ServicePresenter(ActivityDelegate activity, ViewGroup parentView) {
        super(activity);

        serviceHolder = BaseViewHolder2.createFromLayout(HomeServiceHolder.class, parentView, true, mActivityContext);
    }

    private BaseAdapterItem createServiceItem(char ch) {
        SizedItemAdapter<HomeServiceItemHolder> holder;

        switch (ch) {
            case '1':
                holder = new ChatServiceAdapter();
                break;
            case '2':
                holder = new CallServiceAdapter();
                break;
            case '3':
                holder = new RegisterServiceAdapter();
                break;
            case '4':
                holder = new WechatServiceAdapter();
                break;
            case 'f':
                holder = new FqServiceAdapter();
                break;
            default:
                holder = new CallServiceAdapter();
                break;
        }

        return holder;
    }

    private List<BaseAdapterItem> parseServices(String services) {
        List<BaseAdapterItem> items = new ArrayList<>();

        if (!TextUtils.isEmpty(services)) {
            // Order and duplicates are kept: "13x2f" gives Chat, Register, Call and Fq tiles and
            // skips 'x', while "11" gives two Chat tiles.
            for(int i = 0; i < services.length(); ++i) {
                char ch = services.charAt(i);

                // Only these five codes pass, and matching is case-sensitive, so 'F' or a space is
                // dropped.
                if (ch == '1' || ch == '2' || ch == '3' || ch == '4' || ch == 'f') {
                    items.add(createServiceItem(ch));
                }
            }
        }

        return items;
    }

    public void showServices(String services) {
        // The container is shown even when the list comes out empty, for example for null or ""
        // input.
        serviceHolder.setContainerVisible(true);

        List<BaseAdapterItem> items = parseServices(services);
        serviceHolder.setItems(items);
    }
}
