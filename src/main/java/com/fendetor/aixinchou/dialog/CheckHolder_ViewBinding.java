/*
 * Wires the left and right buttons of a CheckHolder layout to its onViewClicked and keeps both
 * views so that unbind can remove their click listeners.
 */
package com.fendetor.aixinchou.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class CheckHolder_ViewBinding implements Unbinder {
  private CheckHolder target;

  private View viewLeft;

  private View viewRight;

  public CheckHolder_ViewBinding(final CheckHolder target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws IllegalStateException with this description in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // No holder fields are bound here, so only the target reference needs clearing. Calling unbind
    // a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
