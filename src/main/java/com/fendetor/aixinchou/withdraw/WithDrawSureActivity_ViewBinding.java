/*
 * Attaches the required tv_put TextView from a source view to a WithDrawSureActivity, whose
 * afterBind gives it the click listener. unbind nulls that field and the binding's target.
 */
package com.fendetor.aixinchou.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class WithDrawSureActivity_ViewBinding implements Unbinder {
  private WithDrawSureActivity target;

  public WithDrawSureActivity_ViewBinding(WithDrawSureActivity target, View source) {
    this.target = target;

    target.tvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'tvPut'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawSureActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPut = null;
  }
}
