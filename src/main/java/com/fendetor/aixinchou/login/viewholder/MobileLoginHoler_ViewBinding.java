/*
 * Fills MobileLoginHoler's seven view fields (two EditTexts and five TextViews) by looking up each
 * id in the given root view, and releases them in unbind. Every lookup is required. A layout that
 * lacks any of these ids, or has one with an incompatible view type, fails at binding time instead
 * of at first use.
 */
package com.fendetor.aixinchou.login.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class MobileLoginHoler_ViewBinding implements Unbinder {
  private MobileLoginHoler target;

  public MobileLoginHoler_ViewBinding(MobileLoginHoler target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCodeIssue = Utils.findRequiredViewAsType(source, R.id.tv_code_issue, "field 'mTvCodeIssue'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileLoginHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw. Setting the fields to null lets the
    // countdown's null check skip ticks after unbinding.
    this.target = null;

    target.mEtPhone = null;
    target.mTvSendCode = null;
    target.mEtCode = null;
    target.mTvCodeIssue = null;
    target.mTvLogin = null;
    target.mTvRegist = null;
    target.mTvTitle = null;
  }
}
