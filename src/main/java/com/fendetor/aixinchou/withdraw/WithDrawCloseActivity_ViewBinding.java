/*
 * Connects a WithDrawCloseActivity to its layout. The constructor looks up the required tv_call
 * and tv_put views in the source view and assigns them. unbind clears both fields and the
 * binding's own target reference.
 */
package com.fendetor.aixinchou.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class WithDrawCloseActivity_ViewBinding implements Unbinder {
  private WithDrawCloseActivity target;

  public WithDrawCloseActivity_ViewBinding(WithDrawCloseActivity target, View source) {
    this.target = target;

    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'tvPut'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawCloseActivity target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCall = null;
    target.tvPut = null;
  }
}
