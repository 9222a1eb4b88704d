/*
 * Copies RaiseTxtDialog's close, content, cancel and OK views out of a layout root into its fields
 * and nulls them again on unbind.
 */
package com.fendetor.aixinchou.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class RaiseTxtDialog_ViewBinding implements Unbinder {
  private RaiseTxtDialog target;

  /**
   * Each lookup throws if the id is missing or the view is not the expected type.
   */
  public RaiseTxtDialog_ViewBinding(RaiseTxtDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseTxtDialog target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
