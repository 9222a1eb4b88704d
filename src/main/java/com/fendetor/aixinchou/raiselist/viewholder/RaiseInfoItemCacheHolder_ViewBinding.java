/*
 * Connects RaiseInfoItemCacheHolder's four view fields to the views with matching ids inside a
 * source view, and clears those fields again on unbind.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseInfoItemCacheHolder_ViewBinding implements Unbinder {
  private RaiseInfoItemCacheHolder target;

  public RaiseInfoItemCacheHolder_ViewBinding(RaiseInfoItemCacheHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.mIvDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'mIvDisplay'", ImageView.class);
    target.mTvRejectTitle = Utils.findRequiredViewAsType(source, R.id.tv_reject_title, "field 'mTvRejectTitle'", TextView.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_rejectReason, "field 'mTvRejectReason'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseInfoItemCacheHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so the holder's setters must
    // not be used after this.
    target.mIvDisplay = null;
    target.mTvRejectTitle = null;
    target.mTvRejectReason = null;
    target.mTvAction = null;
  }
}
