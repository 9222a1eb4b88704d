/*
 * The constructor still performs the required rl_go_sdb lookup, so a missing or mistyped view
 * fails there first; otherwise it throws NullPointerException. unbind always throws
 * IllegalStateException.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SDBJumberHolder_ViewBinding implements Unbinder {

  public SDBJumberHolder_ViewBinding(SDBJumberHolder target, View source) {
    LinearLayout rlGoSdb = Utils.findRequiredViewAsType(source, R.id.rl_go_sdb, "field 'mRlGoSdb'", LinearLayout.class);
    // Binding is not supported for this holder
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
