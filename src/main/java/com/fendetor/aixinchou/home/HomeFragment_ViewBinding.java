/*
 * Fills HomeFragment's four @BindView fields from the inflated view and clears them again; a view
 * that is missing from the layout or has the wrong type makes findRequiredViewAsType fail with a
 * message naming the field.
 */
package com.fendetor.aixinchou.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mSlRoot = Utils.findRequiredViewAsType(source, R.id.sr_container, "field 'mSlRoot'", SwipeRefreshLayout.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.mLlBdParent = Utils.findRequiredViewAsType(source, R.id.ll_bd_parent, "field 'mLlBdParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws; HomeFragment must unbind once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mSlRoot = null;
    target.mFlRoot = null;
    target.mLlBdParent = null;
  }
}
