/*
 * Binds the avatar, name and chat views into RaiseListHeadHolder and releases them on unbind.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

public class RaiseListHeadHolder_ViewBinding implements Unbinder {
  private RaiseListHeadHolder target;

  public RaiseListHeadHolder_ViewBinding(RaiseListHeadHolder target, View source) {
    this.target = target;

    // The avatar id must hold a CircleImageView, not just any ImageView, because the lookup casts
    // to the field's type.
    target.mCiHead = Utils.findRequiredViewAsType(source, R.id.ci_head, "field 'mCiHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target is nulled. Calling unbind twice
    // throws.
    RaiseListHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCiHead = null;
    target.mTvName = null;
    target.mTvChat = null;
  }
}
