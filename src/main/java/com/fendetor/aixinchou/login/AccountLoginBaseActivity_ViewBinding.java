/*
 * Binds the login screen's ll_root LinearLayout into mLlRoot, the container the login presenters
 * are built on, and nulls it on unbind. A missing or mistyped view makes binding fail, and a
 * second unbind throws.
 */
package com.fendetor.aixinchou.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class AccountLoginBaseActivity_ViewBinding implements Unbinder {
  private AccountLoginBaseActivity target;

  public AccountLoginBaseActivity_ViewBinding(AccountLoginBaseActivity target, View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountLoginBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
  }
}
