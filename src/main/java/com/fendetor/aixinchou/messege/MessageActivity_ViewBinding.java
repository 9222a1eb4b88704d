/*
 * Fills the activity's three view fields by looking up each id in the given root view and checking
 * its type, failing if a view is missing or has the wrong type; unbind clears those fields again.
 */
package com.fendetor.aixinchou.messege;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.fendetor.aixinchou.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.mInfoMainPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mInfoMainPager'", ViewPager.class);
        target.mSlideTabs = Utils.findRequiredViewAsType(source, R.id.slide_tabs, "field 'mSlideTabs'", AdvancedPagerSlidingTabStrip.class);
        target.mRlNumRoot = Utils.findRequiredViewAsType(source, R.id.rl_num_root, "field 'mRlNumRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws; each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoMainPager = null;
        target.mSlideTabs = null;
        target.mRlNumRoot = null;
    }
}
