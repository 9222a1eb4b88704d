/*
 * Fills the activity's three view fields from the source view and clears them again on unbind.
 * Utils.findRequiredViewAsType looks each view up by id and checks its type, and the quoted field
 * name identifies the field it was looking for. unbind drops the target reference first, so a
 * second call finds null.
 */
package com.fendetor.aixinchou.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class QuestionGuideActivity_ViewBinding implements Unbinder {
    private QuestionGuideActivity target;

    @UiThread
    public QuestionGuideActivity_ViewBinding(QuestionGuideActivity target, View source) {
        this.target = target;

        target.mOptionRootLl = Utils.findRequiredViewAsType(source, R.id.option_root_ll, "field 'mOptionRootLl'", LinearLayout.class);
        target.mNextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'mNextTv'", TextView.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionGuideActivity target = this.target;
        // A second unbind call throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOptionRootLl = null;
        target.mNextTv = null;
        target.mLlRoot = null;
    }
}
