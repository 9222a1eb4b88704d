/*
 * Looks up the required tv_call TextView in the source view and assigns it to a
 * WithDrawPassActivity. unbind clears that field and the binding's target.
 */
package com.fendetor.aixinchou.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class WithDrawPassActivity_ViewBinding implements Unbinder {
  private WithDrawPassActivity target;

  public WithDrawPassActivity_ViewBinding(WithDrawPassActivity target, View source) {
    this.target = target;

    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawPassActivity target = this.target;
    // The first call nulls target, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCall = null;
  }
}
