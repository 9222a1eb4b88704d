/*
 * Connects RaiseInfoItemRejectHolder's four view fields to their views inside a given root, and
 * clears them again on unbind. The constructor fills the fields, and unbind empties them and can
 * run only once.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseInfoItemRejectHolder_ViewBinding implements Unbinder {
  private RaiseInfoItemRejectHolder target;

  public RaiseInfoItemRejectHolder_ViewBinding(RaiseInfoItemRejectHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view stops binding with an error that names the field.
    target.mIvDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'mIvDisplay'", ImageView.class);
    target.mTvRejectTitle = Utils.findRequiredViewAsType(source, R.id.tv_reject_title, "field 'mTvRejectTitle'", TextView.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_rejectReason, "field 'mTvRejectReason'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseInfoItemRejectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDisplay = null;
    target.mTvRejectTitle = null;
    target.mTvRejectReason = null;
    target.mTvAction = null;
  }
}
