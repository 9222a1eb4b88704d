/*
 * Fills the two view fields of SDCUserCollectInfoActivity from the inflated source view and clears
 * them again on unbind. The activity's afterBind uses both fields, so they must be bound before it
 * runs.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.sdpersonal.view.SDPersonalFirstView;
import com.fendetor.aixinchou.R;

public class SDCUserCollectInfoActivity_ViewBinding implements Unbinder {
  private SDCUserCollectInfoActivity target;

  public SDCUserCollectInfoActivity_ViewBinding(SDCUserCollectInfoActivity target, View source) {
    this.target = target;

    // The status bar placeholder needs only View methods, so it is not cast. The personal view is
    // fetched with a type check because the activity calls SDPersonalFirstView methods on it.
    target.mNavigationStatusBar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'mNavigationStatusBar'");
    target.mSDPersonalFirstView = Utils.findRequiredViewAsType(source, R.id.persion_first_view, "field 'mSDPersonalFirstView'", SDPersonalFirstView.class);
  }

  @Override
  public void unbind() {
    SDCUserCollectInfoActivity target = this.target;
    // A second unbind finds target already null and throws, rather than nulling fields on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationStatusBar = null;
    target.mSDPersonalFirstView = null;
  }
}
