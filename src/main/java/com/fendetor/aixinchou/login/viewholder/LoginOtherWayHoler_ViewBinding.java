/*
 * Finds LoginOtherWayHoler's mIvWx by id in the root view as an ImageView and assigns it. unbind
 * sets both that field and the stored target to null.
 */
package com.fendetor.aixinchou.login.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class LoginOtherWayHoler_ViewBinding implements Unbinder {
  private LoginOtherWayHoler target;

  public LoginOtherWayHoler_ViewBinding(LoginOtherWayHoler target, View source) {
    this.target = target;

    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginOtherWayHoler target = this.target;
    // Guards against unbinding twice: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWx = null;
  }
}
