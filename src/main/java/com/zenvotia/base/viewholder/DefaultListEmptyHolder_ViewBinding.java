/*
 * Binds DefaultListEmptyHolder's text field by finding ListViewIds.displayTv in the source view;
 * the lookup fails if the view is missing or is not a TextView.
 */
package com.zenvotia.base.viewholder;

import android.view.View;
import android.widget.TextView;

import app.resid.ListViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DefaultListEmptyHolder_ViewBinding implements Unbinder {
  private DefaultListEmptyHolder target;

  public DefaultListEmptyHolder_ViewBinding(DefaultListEmptyHolder target, View source) {
    this.target = target;

    target.mDisplayTv = Utils.findRequiredViewAsType(source, ListViewIds.displayTv, "field 'mDisplayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultListEmptyHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayTv = null;
  }
}
