/*
 * Copies RefundDialog's row and button views from a layout root into its fields and nulls them on
 * unbind.
 */
package com.fendetor.aixinchou.web;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RefundDialog_ViewBinding implements Unbinder {
  private RefundDialog target;

  /**
   * Both lookups throw if an id is missing or mistyped.
   */
  public RefundDialog_ViewBinding(RefundDialog target, View source) {
    this.target = target;

    target.mRadioButton = Utils.findRequiredView(source, R.id.ll_protocol, "field 'mRadioButton'");
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundDialog target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButton = null;
    target.mTvPut = null;
  }
}
