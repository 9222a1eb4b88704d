/*
 * Binds and clears the hotline TextView of RefundPassActivity.
 */
package com.fendetor.aixinchou.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RefundPassActivity_ViewBinding implements Unbinder {
  private RefundPassActivity target;

  public RefundPassActivity_ViewBinding(RefundPassActivity target, View source) {
    this.target = target;

    // Stops with an error naming tvCall if tv_call is missing or is not a TextView.
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind throws.
    this.target = null;

    target.tvCall = null;
  }
}
