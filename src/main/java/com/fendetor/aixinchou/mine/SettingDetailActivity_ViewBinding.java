/*
 * Binds the switch row and the second row of SettingDetailActivity from the source view as plain
 * Views, since the activity only sets their click listeners. unbind nulls both fields and the held
 * target, and a second unbind call throws IllegalStateException.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SettingDetailActivity_ViewBinding implements Unbinder {
  private SettingDetailActivity target;

  public SettingDetailActivity_ViewBinding(SettingDetailActivity target, View source) {
    this.target = target;

    target.mRLSwitch = Utils.findRequiredView(source, R.id.rl_switch, "field 'mRLSwitch'");
    target.mRlZc = Utils.findRequiredView(source, R.id.rl_zc, "field 'mRlZc'");
  }

  @Override
  public void unbind() {
    SettingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.mRLSwitch = null;
    target.mRlZc = null;
  }
}
