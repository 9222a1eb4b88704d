/*
 * Binds the error page's root layout into RaiseInfoListErrorHolder and clears it on unbind.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseInfoListErrorHolder_ViewBinding implements Unbinder {
  private RaiseInfoListErrorHolder target;

  public RaiseInfoListErrorHolder_ViewBinding(RaiseInfoListErrorHolder target, View source) {
    this.target = target;

    // The id must resolve to a RelativeLayout, matching the field type, or binding fails with the
    // field name in the message.
    target.mRlRaiseErrorRoot = Utils.findRequiredViewAsType(source, R.id.rl_raise_error_root, "field 'mRlRaiseErrorRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RaiseInfoListErrorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is now null.
    this.target = null;

    target.mRlRaiseErrorRoot = null;
  }
}
