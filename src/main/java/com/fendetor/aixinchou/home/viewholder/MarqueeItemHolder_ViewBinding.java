/*
 * Assigns the title and money TextViews of a MarqueeItemHolder from its layout, and clears both on
 * unbind.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class MarqueeItemHolder_ViewBinding implements Unbinder {
  private MarqueeItemHolder target;

  public MarqueeItemHolder_ViewBinding(MarqueeItemHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing or mistyped view throws here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MarqueeItemHolder target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
  }
}
