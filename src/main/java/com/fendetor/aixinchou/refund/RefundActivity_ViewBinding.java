/*
 * Binds the four refund form views into RefundActivity's fields and clears them again on unbind.
 */
package com.fendetor.aixinchou.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    target.tvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'tvPut'", TextView.class);
    // The reason input must be an EditText, since the lookup casts to the field's type. Any
    // missing id stops binding with the field named in the error.
    target.etDo = Utils.findRequiredViewAsType(source, R.id.et_do, "field 'etDo'", EditText.class);
    target.tvProcotol = Utils.findRequiredViewAsType(source, R.id.tv_procotol, "field 'tvProcotol'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPut = null;
    target.etDo = null;
    target.tvProcotol = null;
    target.tvQuestion = null;
  }
}
