/*
 * Binds the activity's head_root field and clears it on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.fendetor.aixinchou.raiselist;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseInfoListActivity_ViewBinding implements Unbinder {
  private RaiseInfoListActivity target;

  public RaiseInfoListActivity_ViewBinding(RaiseInfoListActivity target) {
    // With no root given, the lookup searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RaiseInfoListActivity_ViewBinding(RaiseInfoListActivity target, View source) {
    this.target = target;

    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'mHeadRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RaiseInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadRoot = null;
  }
}
