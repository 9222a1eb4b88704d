/*
 * Fills InvitePageHolder's three view fields from the source view by id at construction and nulls
 * them again in unbind. unbind works once: target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class InvitePageHolder_ViewBinding implements Unbinder {
  private InvitePageHolder target;

  public InvitePageHolder_ViewBinding(InvitePageHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception carrying the quoted field text if the id is missing or,
    // for typed lookups, the view is of another class.
    target.mIVCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIVCode'", ImageView.class);
    target.mVShare = Utils.findRequiredView(source, R.id.v_share, "field 'mVShare'");
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitePageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVCode = null;
    target.mVShare = null;
    target.mTvTip = null;
  }
}
