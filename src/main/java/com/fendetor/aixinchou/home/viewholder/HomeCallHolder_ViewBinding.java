/*
 * Binds mCall from rl_call as a plain View, so any view type is accepted but a missing id throws.
 * unbind clears the field and the target, so a second unbind throws IllegalStateException.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class HomeCallHolder_ViewBinding implements Unbinder {
    private HomeCallHolder target;

    public HomeCallHolder_ViewBinding(HomeCallHolder target, View source) {
        this.target = target;

        target.mCall = Utils.findRequiredView(source, R.id.rl_call, "field 'mCall'");
    }

    @Override
    public void unbind() {
        HomeCallHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCall = null;
    }
}
