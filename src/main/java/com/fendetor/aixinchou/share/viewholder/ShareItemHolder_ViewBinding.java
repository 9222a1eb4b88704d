/*
 * Connects the holder fields mIvPic, mTvTitle and mLlContainer to the iv_pic, tv_title and
 * ll_container views of the given layout; each lookup throws if its view is missing or has the
 * wrong type.
 */
package com.fendetor.aixinchou.share.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ShareItemHolder_ViewBinding implements Unbinder {
  private ShareItemHolder target;

  public ShareItemHolder_ViewBinding(ShareItemHolder target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the target first, so a second unbind throws instead of nulling the fields of an
    // already released holder.
    ShareItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvTitle = null;
    target.mLlContainer = null;
  }
}
