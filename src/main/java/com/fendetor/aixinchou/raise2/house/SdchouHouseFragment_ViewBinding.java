/*
 * Fills the fragment's six annotated view fields from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws when the view is missing
 * or of the wrong type. unbind nulls every field once and throws on any later call.
 */
package com.fendetor.aixinchou.raise2.house;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.flowlayout.TagFlowLayout;

public class SdchouHouseFragment_ViewBinding implements Unbinder {
  private SdchouHouseFragment target;

  public SdchouHouseFragment_ViewBinding(SdchouHouseFragment target, View source) {
    this.target = target;

    target.tfHouseSize = Utils.findRequiredViewAsType(source, R.id.tf_house_size, "field 'tfHouseSize'", TagFlowLayout.class);
    target.etHouseValue = Utils.findRequiredViewAsType(source, R.id.et_house_value, "field 'etHouseValue'", EditText.class);
    target.tfHouseRange = Utils.findRequiredViewAsType(source, R.id.tf_house_range, "field 'tfHouseRange'", TagFlowLayout.class);
    target.tfHouseStatus = Utils.findRequiredViewAsType(source, R.id.tf_house_status, "field 'tfHouseStatus'", TagFlowLayout.class);
    target.etHouseSaleValue = Utils.findRequiredViewAsType(source, R.id.et_house_sale_value, "field 'etHouseSaleValue'", EditText.class);
    target.tfHouseSaleRange = Utils.findRequiredViewAsType(source, R.id.tf_house_sale_range, "field 'tfHouseSaleRange'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SdchouHouseFragment target = this.target;
    // A second unbind finds target already null and fails loudly rather than silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's view references, so the fragment must not touch them
    // after unbinding.
    target.tfHouseSize = null;
    target.etHouseValue = null;
    target.tfHouseRange = null;
    target.tfHouseStatus = null;
    target.etHouseSaleValue = null;
    target.tfHouseSaleRange = null;
  }
}
