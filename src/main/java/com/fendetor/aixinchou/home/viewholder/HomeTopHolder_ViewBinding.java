/*
 * Connects each of the eight annotated HomeTopHolder fields to its view in the inflated layout and
 * later releases them. The constructor assigns every field or throws, and unbind nulls the same
 * eight fields after clearing target.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.banner.Banner;

public class HomeTopHolder_ViewBinding implements Unbinder {
  private HomeTopHolder target;

  public HomeTopHolder_ViewBinding(HomeTopHolder target, View source) {
    this.target = target;

    // Each lookup checks both presence and type: a view with id banner that is not a Banner fails
    // here, with a message naming mBanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mTvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'mTvTaskContent'", TextView.class);
    target.mTvTaskbt = Utils.findRequiredViewAsType(source, R.id.tv_taskbt, "field 'mTvTaskbt'", TextView.class);
    target.mLlTaskContainer = Utils.findRequiredViewAsType(source, R.id.ll_task_container, "field 'mLlTaskContainer'", LinearLayout.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", FrameLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeTopHolder target = this.target;
    // Guards against a repeated unbind; the first call clears target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvTaskTitle = null;
    target.mTvTaskContent = null;
    target.mTvTaskbt = null;
    target.mLlTaskContainer = null;
    target.mTvUnread = null;
    target.rlRight = null;
    target.mIvLogo = null;
  }
}
