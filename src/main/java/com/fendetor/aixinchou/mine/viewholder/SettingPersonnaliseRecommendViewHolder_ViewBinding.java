/*
 * Binds the single switch ImageView of SettingPersonnaliseRecommendViewHolder from the source view
 * and nulls it in unbind. The constructor throws if im_switch is missing or not an ImageView, and
 * a second unbind throws IllegalStateException.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SettingPersonnaliseRecommendViewHolder_ViewBinding implements Unbinder {
  private SettingPersonnaliseRecommendViewHolder target;

  public SettingPersonnaliseRecommendViewHolder_ViewBinding(SettingPersonnaliseRecommendViewHolder target,
      View source) {
    this.target = target;

    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.im_switch, "field 'mIvSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingPersonnaliseRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSwitch = null;
  }
}
