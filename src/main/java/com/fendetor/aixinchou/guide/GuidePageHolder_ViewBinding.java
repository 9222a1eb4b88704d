/*
 * Connects a GuidePageHolder to its views. The constructor looks up the banner and login views in
 * source by id and writes them into the holder's fields. unbind nulls those fields and its own
 * target reference, so a second unbind call throws IllegalStateException.
 */
package com.fendetor.aixinchou.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.banner.Banner;

public class GuidePageHolder_ViewBinding implements Unbinder {
  private GuidePageHolder target;

  @UiThread
  public GuidePageHolder_ViewBinding(GuidePageHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvLogin = null;
  }
}
