/*
 * Fills LoginCallDialog's two TextView fields with views found by id in the given root view, and
 * clears them again in unbind. findRequiredViewAsType fails at binding time if an id is missing or
 * has an incompatible type.
 */
package com.fendetor.aixinchou.login.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class LoginCallDialog_ViewBinding implements Unbinder {
  private LoginCallDialog target;

  public LoginCallDialog_ViewBinding(LoginCallDialog target, View source) {
    this.target = target;

    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
    target.mTvDismiss = Utils.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCallDialog target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCall = null;
    target.mTvDismiss = null;
  }
}
