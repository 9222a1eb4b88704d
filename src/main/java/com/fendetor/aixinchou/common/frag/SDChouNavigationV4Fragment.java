/*
 * Builds each fragment's root as a vertical LinearLayout that fills its parent. The navigation bar
 * holder goes on top, and the layout from the subclass's getContentId is inflated below it. The
 * holder is kept in navigationHolder so subclasses can set up the bar once the view exists.
 */
package com.fendetor.aixinchou.common.frag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvotia.base.fragment.BaseV4Fragment;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

/**
 * 导航栏碎片
 */
public abstract class SDChouNavigationV4Fragment extends BaseV4Fragment {
    protected SDChouNavigationHolder navigationHolder;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        LinearLayout viewGroup = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.setLayoutParams(params);
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        navigationHolder = BaseViewHolder2.createFromLayout(SDChouNavigationHolder.class,viewGroup, mActivityContext);
        viewGroup.addView(navigationHolder.getRootView());
        // Inflated with the LinearLayout as parent but not attached, so it gets LinearLayout
        // params; addView then places it after the bar.
        viewGroup.addView(getLayoutInflater().inflate(getContentId(), viewGroup, false));
        return viewGroup;
    }
}
