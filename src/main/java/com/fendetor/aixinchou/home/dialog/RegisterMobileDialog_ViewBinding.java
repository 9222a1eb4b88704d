/*
 * Looks up RegisterMobileDialog's five @BindView fields by id and type when bound, and sets them
 * back to null on unbind. A layout that lacks any of these ids fails at bind time with a message
 * naming the field.
 */
package com.fendetor.aixinchou.home.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RegisterMobileDialog_ViewBinding implements Unbinder {
  private RegisterMobileDialog target;

  public RegisterMobileDialog_ViewBinding(RegisterMobileDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterMobileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws rather than running again.
    this.target = null;

    target.mIvClose = null;
    target.mTvSubmit = null;
    target.mEtMobile = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
  }
}
