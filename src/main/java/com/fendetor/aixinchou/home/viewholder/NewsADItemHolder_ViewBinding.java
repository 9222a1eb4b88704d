/*
 * Looks up the ad image, divider and recommend icon of a NewsADItemHolder, and clears them on
 * unbind.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class NewsADItemHolder_ViewBinding implements Unbinder {
  private NewsADItemHolder target;

  public NewsADItemHolder_ViewBinding(NewsADItemHolder target, View source) {
    this.target = target;

    target.ad_img = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'ad_img'", ImageView.class);
    // The divider is fetched as a plain View, so a view of any type with this id is accepted, but
    // it must still exist.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIvRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'mIvRecommend'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsADItemHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_img = null;
    target.mDivider = null;
    target.mIvRecommend = null;
  }
}
