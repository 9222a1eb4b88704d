/*
 * Looks up the ll_container LinearLayout in the source view and stores it in PushSettingActivity's
 * llContainer when constructed. unbind nulls that field and the held target, so a second unbind
 * call throws IllegalStateException.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // A null target means unbind already ran once; the check refuses to clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
