/*
 * Copies ProtocolDialog's four views out of a layout root into its fields and nulls them again on
 * unbind.
 */
package com.fendetor.aixinchou.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.web.view.HProgressBarLoading;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
   * contain all four ids.
   */
  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    target.mRadioButton = Utils.findRequiredView(source, R.id.ll_protocol, "field 'mRadioButton'");
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", WebView.class);
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target. scheduleProgressBar = Utils.findRequiredViewAsType(source, R.id.schedule_progress, "field 'scheduleProgressBar'", HProgressBarLoading.class);
  }

  @Override
  public void unbind() {
    ProtocolDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButton = null;
    target.mWebview = null;
    target.mTvPut = null;
    target. scheduleProgressBar = null;
  }
}
