/*
 * Binds SettingJumpBarHolder's two TextViews, its divider and its arrow ImageView from the source
 * view when constructed, and releases all four in unbind. Each lookup throws with the quoted field
 * text if the id is absent or the view is of another class.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SettingJumpBarHolder_ViewBinding implements Unbinder {
  private SettingJumpBarHolder target;

  public SettingJumpBarHolder_ViewBinding(SettingJumpBarHolder target, View source) {
    this.target = target;

    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingJumpBarHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;
    target.mDividerLine = null;
    target.mIvRightArrow = null;
  }
}
