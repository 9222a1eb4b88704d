/*
 * Fills AdvertisingDialog's close button, pager and page indicator fields from the inflated view
 * and clears them on unbind; a missing or wrongly typed view fails in findRequiredViewAsType with
 * a message naming the field.
 */
package com.fendetor.aixinchou.home.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.fendetor.aixinchou.R;

public class AdvertisingDialog_ViewBinding implements Unbinder {
  private AdvertisingDialog target;

  public AdvertisingDialog_ViewBinding(AdvertisingDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    AdvertisingDialog target = this.target;
    // target is nulled on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mPager = null;
    target.mPageIndicatorView = null;
  }
}
