/*
 * Finds the reason holder's two text views and its icon container by id in the source view, and
 * fails with the quoted field name if any id is missing or has the wrong type; unbind sets those
 * three fields back to null.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ReasonHolder_ViewBinding implements Unbinder {
  private ReasonHolder target;

  public ReasonHolder_ViewBinding(ReasonHolder target, View source) {
    this.target = target;

    target.mTv2Middle = Utils.findRequiredViewAsType(source, R.id.tv2_middle, "field 'mTv2Middle'", TextView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mLlIconRoot = Utils.findRequiredViewAsType(source, R.id.ll_icon_root, "field 'mLlIconRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReasonHolder target = this.target;
    // target is cleared before the fields are nulled, so unbind can run only once; a repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv2Middle = null;
    target.mTvMiddle = null;
    target.mLlIconRoot = null;
  }
}
