/*
 * Finds the tv_ok view once, stores it both in the holder's tv_ok field and in viewOk, and routes
 * its taps to onViewClicked. A layout without that id makes findRequiredView throw
 * IllegalStateException.
 */
package com.fendetor.aixinchou.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ProtocolHolder_ViewBinding implements Unbinder {
  private ProtocolHolder target;

  private View viewOk;

  public ProtocolHolder_ViewBinding(final ProtocolHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = view;
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so that the holder's tv_ok can still be nulled after this binding's own
    // reference is cleared. A second unbind throws.
    ProtocolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
