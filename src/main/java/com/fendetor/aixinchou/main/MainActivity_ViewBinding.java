/*
 * Connects MainActivity's bound view fields to views in a layout, and clears them again. The
 * constructor looks up each id under the given source view and assigns the result to the matching
 * field with that field's type. unbind nulls the same fields and drops its reference to the
 * activity, and it may be called only once.
 */
package com.fendetor.aixinchou.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each lookup uses a required-view helper, which throws with the given field description when
     * the id is missing. A layout that lacks any of these ids therefore fails here instead of
     * later.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
        target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
        target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
        target.mLlHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
        target.mTvRaise = Utils.findRequiredViewAsType(source, R.id.tv_raise, "field 'mTvRaise'", TextView.class);
        target.mLlRaise = Utils.findRequiredViewAsType(source, R.id.ll_raise, "field 'mLlRaise'", LinearLayout.class);
        target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
        target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
        target.mLlMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
        target.mFloatAdLayout = Utils.findRequiredViewAsType(source, R.id.float_ad_layout, "field 'mFloatAdLayout'",
                ConstraintLayout.class);
        target.mFloatAdImg = Utils.findRequiredViewAsType(source, R.id.float_ad_img, "field 'mFloatAdImg'",
                ImageView.class);
        target.mFloatAdClode = Utils.findRequiredViewAsType(source, R.id.float_close, "field 'mFloatAdClode'",
                ImageView.class);
        // These three fields are declared as plain View in MainActivity, so no cast type is
        // passed.
        target.mLlBottomBar = Utils.findRequiredView(source, R.id.ll_bottomBar, "field 'mLlBottomBar'");
        target.mIvRaiseBottom = Utils.findRequiredView(source, R.id.iv_raise_bottom, "field 'mIvRaiseBottom'");
        target.mIvRaiseTop = Utils.findRequiredView(source, R.id.iv_raise_top, "field 'mIvRaiseTop'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call clears it
        // on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released with the layout, and MainActivity code
        // that reads them after unbind gets null.
        target.mViewpager = null;
        target.mIvHome = null;
        target.mTvHome = null;
        target.mLlHome = null;
        target.mTvRaise = null;
        target.mLlRaise = null;
        target.mIvMine = null;
        target.mTvMine = null;
        target.mLlMine = null;
        target.mFloatAdLayout = null;
        target.mFloatAdImg = null;
        target.mFloatAdClode = null;
        target.mLlBottomBar = null;
        target.mIvRaiseBottom = null;
        target.mIvRaiseTop = null;
    }
}
