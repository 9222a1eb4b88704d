/*
 * Connects SupplementActivity's four view fields to views in the given layout and clears them
 * again when unbind is called.
 */
package com.fendetor.aixinchou.webImage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class SupplementActivity_ViewBinding implements Unbinder {
  private SupplementActivity target;

  public SupplementActivity_ViewBinding(SupplementActivity target, View source) {
    this.target = target;

    // Each lookup fails with ButterKnife's exception if the id is missing or has another view
    // type; the quoted text names the field in that error.
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The id tv_red_tip feeds the field named mTvReason.
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'mTvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplementActivity target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPut = null;
    target.mRvImage = null;
    target.mEtContent = null;
    target.mTvReason = null;
  }
}
