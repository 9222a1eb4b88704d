/*
 * Looks up the five views of a HomeServiceItemHolder by id in its inflated layout and assigns them
 * to its fields. On unbind it nulls those same fields, so the holder no longer refers to its
 * views.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class HomeServiceItemHolder_ViewBinding implements Unbinder {
  private HomeServiceItemHolder target;

  public HomeServiceItemHolder_ViewBinding(HomeServiceItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or belongs to another view type, so the layout must
    // contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceItemHolder target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTip = null;
    target.ivIcon = null;
    target.rlContainer = null;
  }
}
