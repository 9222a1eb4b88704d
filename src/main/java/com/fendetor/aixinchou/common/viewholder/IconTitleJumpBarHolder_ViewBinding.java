/*
 * Finds IconTitleJumpBarHolder's icon, title and divider views by ID in source and assigns them to
 * the holder; unbind clears all three and may run only once.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class IconTitleJumpBarHolder_ViewBinding implements Unbinder {
  private IconTitleJumpBarHolder holder;

  public IconTitleJumpBarHolder_ViewBinding(IconTitleJumpBarHolder holder, View source) {
    this.holder = holder;

    // The typed lookups also check the view class and fail with the field name when the layout
    // holds a different type.
    holder.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    IconTitleJumpBarHolder target = this.holder;
    // Throws on a repeated unbind, since holder is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mDividerLine = null;
  }
}
