/*
 * Binds the tip and hotline TextViews of RefundSuccessActivity and clears them on unbind.
 */
package com.fendetor.aixinchou.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Both ids must resolve to TextViews. A missing one stops binding with the field named in the
    // error.
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind throws.
    this.target = null;

    target.tvTip = null;
    target.tvCall = null;
  }
}
