/*
 * Connects UpPicDialogFragment's three text buttons to its onClick method and later disconnects
 * them. The constructor looks up each view by id under source, keeps it in a field, and installs a
 * listener that passes the clicked view to target.onClick. unbind reverses all of this, so the
 * binding holds neither the views nor the fragment afterwards.
 */
package com.fendetor.aixinchou.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class UpPicDialogFragment_ViewBinding implements Unbinder {
  private UpPicDialogFragment target;

  private View cancelView;

  private View takePhotoView;

  private View choosePhotoView;

  public UpPicDialogFragment_ViewBinding(final UpPicDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the message names the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a double tap yields one choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "method 'onClick'");
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because a non-null target is the sign that the bindings are
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
  }
}
