/*
 * Wires the upload and close views of a PayeeHolder layout to its onViewClicked and keeps both
 * views so that unbind can detach their click listeners.
 */
package com.fendetor.aixinchou.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class PayeeHolder_ViewBinding implements Unbinder {
  private PayeeHolder target;

  private View viewUpload;

  private View viewClose;

  public PayeeHolder_ViewBinding(final PayeeHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onViewClicked if the layout lacks this id, so both views
    // must be present in every payee layout.
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onViewClicked'");
    viewUpload = view;
    // Taps that arrive before the previous tap's re-enable step has run are dropped, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. After unbind, taps on these views no longer reach the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
