/*
 * Connects four ImageView fields of a PolicySwitchActivity to views looked up by id inside a
 * source view, and sets them back to null on unbind; the constructor runs first, and unbind may be
 * called only once.
 */
package com.fendetor.aixinchou.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class PolicySwitchActivity_ViewBinding implements Unbinder {
  private PolicySwitchActivity target;

  @UiThread
  public PolicySwitchActivity_ViewBinding(PolicySwitchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView, and the quoted field name goes into that error message.
    target.imLoc = Utils.findRequiredViewAsType(source, R.id.im_loc, "field 'imLoc'", ImageView.class);
    target.imCamera = Utils.findRequiredViewAsType(source, R.id.im_camera, "field 'imCamera'", ImageView.class);
    target.imStorage = Utils.findRequiredViewAsType(source, R.id.im_storage, "field 'imStorage'", ImageView.class);
    target.imPush = Utils.findRequiredViewAsType(source, R.id.im_push, "field 'imPush'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicySwitchActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imLoc = null;
    target.imCamera = null;
    target.imStorage = null;
    target.imPush = null;
  }
}
