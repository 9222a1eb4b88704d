/*
 * Fills ProtocolCheckHoler's three typed views and its plain View row by id from a root view, and
 * clears them in unbind. mRlProtocol uses findRequiredView without a type check because its field
 * is declared as View, so any view type in the layout is accepted.
 */
package com.fendetor.aixinchou.login.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ProtocolCheckHoler_ViewBinding implements Unbinder {
  private ProtocolCheckHoler target;

  public ProtocolCheckHoler_ViewBinding(ProtocolCheckHoler target, View source) {
    this.target = target;

    target.mTvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'mTvUserProtocol'", TextView.class);
    target.mTvPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_privacy_protocol, "field 'mTvPrivacyProtocol'", TextView.class);
    target.mIvProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'mIvProtocol'", ImageView.class);
    target.mRlProtocol = Utils.findRequiredView(source, R.id.rl_protocol, "field 'mRlProtocol'");
  }

  @Override
  public void unbind() {
    ProtocolCheckHoler target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserProtocol = null;
    target.mTvPrivacyProtocol = null;
    target.mIvProtocol = null;
    target.mRlProtocol = null;
  }
}
