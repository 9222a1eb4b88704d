/*
 * Binds and releases the three view fields of TitleSubtitleJumpBarHolder, using the same
 * single-release pattern as the navigation holder's binding.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class TitleSubtitleJumpBarHolder_ViewBinding implements Unbinder {
  private TitleSubtitleJumpBarHolder target;

  public TitleSubtitleJumpBarHolder_ViewBinding(TitleSubtitleJumpBarHolder target, View source) {
    this.target = target;

    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The divider stays an untyped View, so no type check is applied to it.
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    TitleSubtitleJumpBarHolder target = this.target;
    // A second unbind call throws here, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;
    target.mTvTitle = null;
    target.mDividerLine = null;
  }
}
