/*
 * Populates SettingIconJumpBarHolder's label, divider and CircleImageView fields from the source
 * view at construction and nulls them in unbind. After unbind, the holder's setters would
 * dereference null fields.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

public class SettingIconJumpBarHolder_ViewBinding implements Unbinder {
  private SettingIconJumpBarHolder target;

  public SettingIconJumpBarHolder_ViewBinding(SettingIconJumpBarHolder target, View source) {
    this.target = target;

    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SettingIconJumpBarHolder target = this.target;
    // Clearing target before the fields makes unbind single-use: a repeat call finds null here and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mDividerLine = null;
    target.mIvHead = null;
  }
}
