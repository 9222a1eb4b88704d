/*
 * Assigns the result page's views to the nine annotated fields of a CheckSuccessActivity and
 * clears them again on unbind. No click listeners are set here, because the activity attaches its
 * own in bindClickListeners, so unbind has only fields to release. unbind may run only once.
 */
package com.fendetor.aixinchou.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class CheckSuccessActivity_ViewBinding implements Unbinder {
  private CheckSuccessActivity target;

  /**
   * Each lookup is required. It fails with an exception naming the field if the id is missing from
   * source or the view has a different type.
   */
  public CheckSuccessActivity_ViewBinding(CheckSuccessActivity target, View source) {
    this.target = target;

    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvMaterials = Utils.findRequiredViewAsType(source, R.id.tv_materials, "field 'tvMaterials'", TextView.class);
    target.tvMaterialsDes = Utils.findRequiredViewAsType(source, R.id.tv_materials_des, "field 'tvMaterialsDes'", TextView.class);
    target.tvMyRaise = Utils.findRequiredViewAsType(source, R.id.tv_my_raise, "field 'tvMyRaise'", TextView.class);
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckSuccessActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccess = null;
    target.tvVerify = null;
    target.tvMaterials = null;
    target.tvMaterialsDes = null;
    target.tvMyRaise = null;
    target.llBt = null;
    target.tvHelp = null;
    target.tvCall = null;
    target.llSuccess = null;
  }
}
