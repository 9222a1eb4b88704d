/*
 * Fills SDChouNavigationHolder's annotated view fields from a source view and clears them again.
 * The constructor looks up each id in source and casts the result to the field's declared type.
 * unbind nulls every field and the stored target, so a binding can be released only once.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SDChouNavigationHolder_ViewBinding implements Unbinder {
  private SDChouNavigationHolder target;

  public SDChouNavigationHolder_ViewBinding(SDChouNavigationHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has a different type. The layout must therefore contain every one of these ids
    // with a matching view class.
    target.mNavigationBack = Utils.findRequiredViewAsType(source, R.id.navigation_back, "field 'mNavigationBack'", FrameLayout.class);
    target.mNavigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'mNavigationTitle'", TextView.class);
    target.mNavigationRightTv = Utils.findRequiredViewAsType(source, R.id.navigation_right_tv, "field 'mNavigationRightTv'", TextView.class);
    target.mNavigationRightLl = Utils.findRequiredViewAsType(source, R.id.navigation_right_ll, "field 'mNavigationRightLl'", LinearLayout.class);
    target.mNavigationLeftTv = Utils.findRequiredViewAsType(source, R.id.navigation_left_tv, "field 'mNavigationLeftTv'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used here and for the divider line.
    target.mNavigationStatusBar = Utils.findRequiredView(source, R.id.navigation_status_bar, "field 'mNavigationStatusBar'");
    target.mNavigationRoot = Utils.findRequiredViewAsType(source, R.id.navigation_root, "field 'mNavigationRoot'", RelativeLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", FrameLayout.class);
    target.mVDividerLine = Utils.findRequiredView(source, R.id.v_divider_line, "field 'mVDividerLine'");
  }

  @Override
  public void unbind() {
    SDChouNavigationHolder target = this.target;
    // Clearing target before nulling the fields means any second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the holder's setters and click wiring would throw NullPointerException,
    // because they dereference these fields without checking.
    target.mNavigationBack = null;
    target.mNavigationTitle = null;
    target.mNavigationRightTv = null;
    target.mNavigationRightLl = null;
    target.mNavigationLeftTv = null;
    target.mNavigationStatusBar = null;
    target.mNavigationRoot = null;
    target.mIvRight = null;
    target.mIvLogo = null;
    target.mTvUnread = null;
    target.mRlRight = null;
    target.mVDividerLine = null;
  }
}
