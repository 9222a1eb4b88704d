/*
 * Connects RefundSureActivity.tvPut to the tv_put view in the given layout and throws if that view
 * is missing or is not a TextView; unbind clears the reference and throws if it is called a second
 * time.
 */
package com.fendetor.aixinchou.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RefundSureActivity_ViewBinding implements Unbinder {
  private RefundSureActivity target;

  public RefundSureActivity_ViewBinding(RefundSureActivity target, View source) {
    this.target = target;

    target.tvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'tvPut'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPut = null;
  }
}
