/*
 * Connects the ten view fields of RaiseInfoItemHolder to the views with matching ids inside a
 * source view, and clears them on unbind. Until the constructor has run, those fields are null, so
 * the holder's setters would fail.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseInfoItemHolder_ViewBinding implements Unbinder {
  private RaiseInfoItemHolder target;

  public RaiseInfoItemHolder_ViewBinding(RaiseInfoItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.mIvDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'mIvDisplay'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvBengintime = Utils.findRequiredViewAsType(source, R.id.tv_bengintime, "field 'mTvBengintime'", TextView.class);
    target.mTvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'mTvEndtime'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mTvMaterials = Utils.findRequiredViewAsType(source, R.id.tv_materials, "field 'mTvMaterials'", TextView.class);
    target.mTvMyraise = Utils.findRequiredViewAsType(source, R.id.tv_myraise, "field 'mTvMyraise'", TextView.class);
    target.mTvPassTime = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'mTvPassTime'", TextView.class);
    target.mTvVeryTime = Utils.findRequiredViewAsType(source, R.id.tv_very_time, "field 'mTvVeryTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseInfoItemHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's setters would hit null fields, so the holder must not
    // be used once it is unbound.
    target.mIvDisplay = null;
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mTvBengintime = null;
    target.mTvEndtime = null;
    target.mLlItem = null;
    target.mTvMaterials = null;
    target.mTvMyraise = null;
    target.mTvPassTime = null;
    target.mTvVeryTime = null;
  }
}
