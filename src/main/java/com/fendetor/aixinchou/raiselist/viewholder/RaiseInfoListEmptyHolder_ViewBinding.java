/*
 * Binds the single raise-button view of RaiseInfoListEmptyHolder and clears it again on unbind.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseInfoListEmptyHolder_ViewBinding implements Unbinder {
  private RaiseInfoListEmptyHolder target;

  public RaiseInfoListEmptyHolder_ViewBinding(RaiseInfoListEmptyHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field if tv_raise is absent or is not a TextView.
    target.mTvRaise = Utils.findRequiredViewAsType(source, R.id.tv_raise, "field 'mTvRaise'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseInfoListEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.mTvRaise = null;
  }
}
