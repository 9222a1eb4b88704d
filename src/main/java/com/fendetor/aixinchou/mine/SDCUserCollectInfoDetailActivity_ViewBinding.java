/*
 * Fills the status bar placeholder and the second personal view of
 * SDCUserCollectInfoDetailActivity from the inflated source view. unbind nulls both fields and the
 * held target, and any later unbind call throws IllegalStateException.
 */
package com.fendetor.aixinchou.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.sdpersonal.view.SDPersonalSecondView;
import com.fendetor.aixinchou.R;

public class SDCUserCollectInfoDetailActivity_ViewBinding implements Unbinder {
  private SDCUserCollectInfoDetailActivity target;

  public SDCUserCollectInfoDetailActivity_ViewBinding(SDCUserCollectInfoDetailActivity target,
      View source) {
    this.target = target;

    target.mNavigationStatusBar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'mNavigationStatusBar'");
    // This view is type-checked as SDPersonalSecondView because the activity calls its init and
    // listener setter.
    target.mSDPersonalSecondView = Utils.findRequiredViewAsType(source, R.id.persion_second_view, "field 'mSDPersonalSecondView'", SDPersonalSecondView.class);
  }

  @Override
  public void unbind() {
    SDCUserCollectInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mNavigationStatusBar = null;
    target.mSDPersonalSecondView = null;
  }
}
