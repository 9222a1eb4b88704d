/*
 * Looks up SettingLogoutHolder's title, cancel-account TextView and divider in the source view at
 * construction and nulls them in unbind, which throws if called again after the first time.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SettingLogoutHolder_ViewBinding implements Unbinder {
  private SettingLogoutHolder target;

  public SettingLogoutHolder_ViewBinding(SettingLogoutHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_cancel_account must be a TextView or a subclass; any other class fails the typed lookup
    // with this field text in the error.
    target.mCaccelAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'mCaccelAccount'",TextView.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    SettingLogoutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCaccelAccount = null;
    target.mDividerLine = null;
  }
}
