/*
 * Connects a CheckDialogHolder to its inflated layout. It finds the two text views by id and
 * stores them in the holder's fields. It also finds the three clickable views, sends their taps to
 * the holder's onViewClicked, and keeps each view so that unbind can detach it later.
 */
package com.fendetor.aixinchou.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class CheckDialogHolder_ViewBinding implements Unbinder {
  private CheckDialogHolder target;

  private View viewToModule;

  private View viewCall;

  private View viewOk;

  public CheckDialogHolder_ViewBinding(final CheckDialogHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not a TextView, so a layout without either text fails at bind time.
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toModule, "method 'onViewClicked'");
    viewToModule = view;
    // Taps that arrive before the previous tap's re-enable step has run on the main thread are
    // dropped, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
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
    // The target is copied to a local before the reference is cleared so that the holder's fields
    // can still be nulled. A second unbind finds null and throws.
    CheckDialogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reason = null;
    target.tv_content = null;

    viewToModule.setOnClickListener(null);
    viewToModule = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
