package com.fendetor.aixinchou.common.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

/**
 * Screen with the navigation bar above the subclass layout; the bar's back button closes the
 * screen until a subclass sets its own listener.
 */
public abstract class SDChouNavigationActivity extends SDChouBaseActivity {

    protected SDChouNavigationHolder mNavigationHolder;

    /**
     * Stacks the navigation bar over the subclass layout in a vertical LinearLayout, the same way
     * SDChouNavigationV4Fragment does for fragments.
     */
    @Override
    protected View getContentView() {
        LinearLayout viewGroup = new LinearLayout(this);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        mNavigationHolder = BaseViewHolder2.createFromLayout(SDChouNavigationHolder.class, viewGroup, mActivityContext);
        viewGroup.addView(mNavigationHolder.getRootView());
        viewGroup.addView(getLayoutInflater().inflate(getContentId(), viewGroup, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mNavigationHolder.setListener(new SDChouNavigationHolder.Listener() {
            @Override
            public void backClick() {
                onBackPressed();
            }
        });
        return wrapWithLoading(viewGroup);
    }
}
