package app.home2;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.home.viewholder.MarqueeItemHolder;
import com.fendetor.aixinchou.model.MarqueeBean;

import app.util3.AppContext;

/**
 * Each MarqueeBean becomes one view built by generateMarqueeItemView().
 */
public class MarqueeItemFactory extends com.gongwen.marqueen.MarqueeFactory<ViewGroup, MarqueeBean>
{
    ActivityDelegate activity;
    String titleFormat;

    public MarqueeItemFactory(ActivityDelegate activity) {
        super(activity.getActivity());

        this.activity = activity;

        // Read once here; the string must take two %s arguments, province then name.
        titleFormat = AppContext.getString(R.string.sdchou_home_marquee_title_fromat);
    }

    /**
     * Null or empty parts become "", so a missing province or name leaves a gap rather than
     * printing "null".
     */
    private String formatTitle(String province, String name) {
        String provinceText = TextUtils.isEmpty(province) ? "" : province;
        String nameText = TextUtils.isEmpty(name) ? "" : name;

        return String.format(titleFormat, provinceText, nameText);
    }

    @Override
    protected ViewGroup generateMarqueeItemView(MarqueeBean data) {
        // Inflated with no parent and not attached; the marquee base class adds the returned view
        // itself.
        MarqueeItemHolder holder = BaseViewHolder2.createFromLayout(MarqueeItemHolder.class, null, false, activity);
        holder.setMoney(data.getMoney())
                .setTitle(formatTitle(data.getProvince(), data.getName()));

        return holder.getRootViewGroup();
    }

}
