/*
 * Binds PhotoActivity's pager and caption fields to their views in the inflated layout and clears
 * them again on unbind.
 */
package com.fendetor.aixinchou.view.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.base.widget.HackyViewPager;
import com.fendetor.aixinchou.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing or wrongly typed view fails here with an exception
    // naming the field.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mPager'", HackyViewPager.class);
    target.mTvPhotoDes = Utils.findRequiredViewAsType(source, R.id.tv_photo_des, "field 'mTvPhotoDes'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // A second call to unbind is rejected, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTvPhotoDes = null;
  }
}
