/*
 * Connects PatientImageAndTextActivity's six view fields to views in the given layout, and unbind
 * sets them all back to null.
 */
package com.fendetor.aixinchou.webImage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class PatientImageAndTextActivity_ViewBinding implements Unbinder {
  private PatientImageAndTextActivity target;

  public PatientImageAndTextActivity_ViewBinding(PatientImageAndTextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvImageDesc = Utils.findRequiredViewAsType(source, R.id.tv_image_desc, "field 'mTvImageDesc'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    // The mask is held as a plain View, so only its presence is checked and no type cast applies.
    target.mVMaskImage = Utils.findRequiredView(source, R.id.v_mask_image, "field 'mVMaskImage'");
  }

  @Override
  public void unbind() {
    PatientImageAndTextActivity target = this.target;
    // Nulling target below makes any second unbind throw here, so the six fields are cleared once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPut = null;
    target.mTvTip = null;
    target.mTvImageDesc = null;
    target.mEtContent = null;
    target.mRvImage = null;
    target.mVMaskImage = null;
  }
}
