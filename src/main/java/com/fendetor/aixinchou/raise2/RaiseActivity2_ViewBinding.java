/*
 * Butter Knife binding for the raise activity: it looks up the pager by id and stores it, and
 * unbind clears it. Calling unbind a second time throws.
 */
package com.fendetor.aixinchou.raise2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.NoScrollViewPager;

public class RaiseActivity2_ViewBinding implements Unbinder {
    private RaiseActivity2 target;

    public RaiseActivity2_ViewBinding(RaiseActivity2 target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        RaiseActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewpager = null;
    }
}
