/*
 * Serves as the base for home service cards and gives each card the same fixed size, two per row,
 * regardless of position.
 */
package app.home;

import android.view.ViewGroup;

import app.util3.AppContext;
import app.util.DensityUtils;
import app.util.ScreenInfo;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.viewholder.BaseViewHolder2;

public abstract class SizedItemAdapter<T extends BaseViewHolder2> extends BaseAdapterItem<T> {

    public SizedItemAdapter(Class<? extends BaseViewHolder2> tClass) {
        super(tClass);
    }

    public void applyItemSize(T holder, int position, int parentID) {
        ViewGroup.LayoutParams params = holder.getRootView().getLayoutParams();
        // Width is half of the screen width minus two 20dp side margins and a 7dp gap. For
        // example, with a 1080px screen, 60px for 20dp and 21px for 7dp, integer division gives
        // (1080 - 120 - 21) / 2 = 469px.
        int width = (ScreenInfo.getInstance(AppContext.getContext()).getScreenWidth() - 2 * DensityUtils.dp2px(20f) - DensityUtils.dp2px(7f)) / 2;
        int height = DensityUtils.dp2px(73f);
        params.width = width;
        params.height = height;
        holder.getRootView().setLayoutParams(params);
    }
}
