/*
 * Connects PatientImageActivity's three view fields to views in the given layout and clears them
 * again when unbind is called.
 */
package com.fendetor.aixinchou.webImage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class PatientImageActivity_ViewBinding implements Unbinder {
  private PatientImageActivity target;

  public PatientImageActivity_ViewBinding(PatientImageActivity target, View source) {
    this.target = target;

    // Each lookup fails with ButterKnife's exception if the id is missing or has another view
    // type; the quoted text names the field in that error.
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mTvPicDes = Utils.findRequiredViewAsType(source, R.id.tv_max_pic, "field 'mTvPicDes'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientImageActivity target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPut = null;
    target.mRvImage = null;
    target.mTvPicDes = null;
  }
}
