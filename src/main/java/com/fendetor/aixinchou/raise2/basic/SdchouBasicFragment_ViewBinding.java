/*
 * Binds SdchouBasicFragment's annotated fields and click handler to views in the inflated layout
 * using ButterKnife's runtime helpers. The constructor looks up each required view by id in source
 * and assigns it to the fragment's field. For the six views that have a click handler, it installs
 * a DebouncingOnClickListener that forwards to onViewClicked and keeps a reference to the view.
 * unbind reverses this: it nulls every field and detaches those listeners, and it may run only
 * once.
 */
package com.fendetor.aixinchou.raise2.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.mine.TranslucentScrollView;
import com.fendetor.aixinchou.view.RaiseEditText;

public class SdchouBasicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a second unbind call is detected.
   */
  private SdchouBasicFragment target;

  /**
   * The six view references below are held only so unbind can remove their listeners.
   */
  private View radioButtonView;

  private View howTitleView;

  private View howHelpView;

  private View raiseProtocolView;

  private View userProtocolView;

  private View privacyProtocolView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * so the layout must contain all of these views.
   */
  public SdchouBasicFragment_ViewBinding(final SdchouBasicFragment target, View source) {
    this.target = target;

    View view;
    // rb_bt is stored as a plain View, so no cast is needed; views that are both fields and click
    // targets are found once and then cast with castView.
    view = Utils.findRequiredView(source, R.id.rb_bt, "field 'mRadioButton' and method 'onViewClicked'");
    target.mRadioButton = view;
    radioButtonView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after a
    // previous one, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_put gets no listener here because the fragment sets its click listener in setupListeners.
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_howTitle, "field 'mTvHowTitle' and method 'onViewClicked'");
    target.mTvHowTitle = Utils.castView(view, R.id.tv_howTitle, "field 'mTvHowTitle'", TextView.class);
    howTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHowTitle = Utils.findRequiredViewAsType(source, R.id.ll_howTitle, "field 'mLlHowTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_howHelp, "field 'mTvHowHelp' and method 'onViewClicked'");
    target.mTvHowHelp = Utils.castView(view, R.id.tv_howHelp, "field 'mTvHowHelp'", TextView.class);
    howHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHowHelp = Utils.findRequiredViewAsType(source, R.id.ll_howHelp, "field 'mLlHowHelp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_raiseProtocol, "field 'mTvRaiseProtocol' and method 'onViewClicked'");
    target.mTvRaiseProtocol = Utils.castView(view, R.id.tv_raiseProtocol, "field 'mTvRaiseProtocol'", TextView.class);
    raiseProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userProtocol, "field 'mTvUserProtocol' and method 'onViewClicked'");
    target.mTvUserProtocol = Utils.castView(view, R.id.tv_userProtocol, "field 'mTvUserProtocol'", TextView.class);
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacyProtocol, "field 'mTvPrivacyProtocol' and method 'onViewClicked'");
    target.mTvPrivacyProtocol = Utils.castView(view, R.id.tv_privacyProtocol, "field 'mTvPrivacyProtocol'", TextView.class);
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups with no click binding.
    target.mSlContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mSlContainer'", TranslucentScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", RaiseEditText.class);
    target.mTvRejectTitle = Utils.findRequiredViewAsType(source, R.id.tv_reject_title, "field 'mTvRejectTitle'", TextView.class);
    target.mTvRejectContent = Utils.findRequiredViewAsType(source, R.id.tv_reject_content, "field 'mTvRejectContent'", TextView.class);
    target.mTvRejectImage = Utils.findRequiredViewAsType(source, R.id.tv_reject_image, "field 'mTvRejectImage'", TextView.class);
    target.mFlConsultation = Utils.findRequiredViewAsType(source, R.id.fl_consultation, "field 'mFlConsultation'", FrameLayout.class);
    target.mTvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'mTvAmountTitle'", TextView.class);
    target.mTvAmountTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_amount_title_tip, "field 'mTvAmountTitleTip'", TextView.class);
    target.mTvRaw = Utils.findRequiredViewAsType(source, R.id.tv_raw, "field 'mTvRaw'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target was nulled the first time.
   */
  @Override
  public void unbind() {
    SdchouBasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above holds even if a later line
    // throws.
    this.target = null;

    target.mRadioButton = null;
    target.mTvPut = null;
    target.mTvHowTitle = null;
    target.mLlHowTitle = null;
    target.mTvHowHelp = null;
    target.mLlHowHelp = null;
    target.mTvRaiseProtocol = null;
    target.mTvUserProtocol = null;
    target.mTvPrivacyProtocol = null;
    target.mSlContainer = null;
    target.mRecyclerView = null;
    target.mEtAmount = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvRejectTitle = null;
    target.mTvRejectContent = null;
    target.mTvRejectImage = null;
    target.mFlConsultation = null;
    target.mTvAmountTitle = null;
    target.mTvAmountTitleTip = null;
    target.mTvRaw = null;

    // Removing the listeners keeps these views from still forwarding clicks to the fragment after
    // unbinding.
    radioButtonView.setOnClickListener(null);
    radioButtonView = null;
    howTitleView.setOnClickListener(null);
    howTitleView = null;
    howHelpView.setOnClickListener(null);
    howHelpView = null;
    raiseProtocolView.setOnClickListener(null);
    raiseProtocolView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}
