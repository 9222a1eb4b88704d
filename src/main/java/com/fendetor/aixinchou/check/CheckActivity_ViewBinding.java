/*
 * Binds the check screen's views onto fields of a CheckActivity, wires four of them to the
 * activity's onViewClicked handler, and undoes both on unbind. The constructor looks up each view
 * by resource id inside the given root view and casts it to the field's type. It also keeps its
 * own references to the clickable views. unbind may run only once: it drops the target, clears the
 * activity fields, and removes the click listeners through those private references, so the
 * binding no longer holds the activity.
 */
package com.fendetor.aixinchou.check;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.mine.TranslucentScrollView;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.MateriaSelectView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.countdownview.CountdownView;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  /**
   * Holds the tv_return view only so unbind can remove its listener. Unlike the other three click
   * targets, it has no matching field on the activity.
   */
  private View viewTvReturn;

  private View viewTvCall;

  private View viewMsvRelation;

  private View viewTvChat;

  /**
   * Every lookup here is required. If an id is absent from source, or the view is not of the
   * requested class, the lookup fails with an exception whose message names the field from the
   * description string, so the layout and these ids must stay in step.
   */
  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    View view;
    target.mCusBar = Utils.findRequiredViewAsType(source, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
    target.mCiHead = Utils.findRequiredViewAsType(source, R.id.ci_head, "field 'mCiHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Each clickable view is fetched once with findRequiredView and then cast. The same instance
    // is stored in the activity field and in the private reference used for unbinding, and it
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = Utils.castView(view, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    viewTvChat = view;
    // All four listeners forward to the same onViewClicked and pass the clicked view, so the
    // activity must tell them apart by that view. The debouncing listener drops rapid repeat
    // clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_rejectReason, "field 'mTvRejectReason'", TextView.class);
    target.mRBVPoor = Utils.findRequiredViewAsType(source, R.id.rbv_poor, "field 'mRBVPoor'", RadioButtonView.class);
    view = Utils.findRequiredView(source, R.id.msv_relation, "field 'mMsvRelation' and method 'onViewClicked'");
    target.mMsvRelation = Utils.castView(view, R.id.msv_relation, "field 'mMsvRelation'", MateriaSelectView.class);
    viewMsvRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMvMeName = Utils.findRequiredViewAsType(source, R.id.mv_me_name, "field 'mMvMeName'", MateriaInputView.class);
    target.mMvMeCard = Utils.findRequiredViewAsType(source, R.id.mv_me_card, "field 'mMvMeCard'", MateriaInputView.class);
    target.mLlMe = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'mLlMe'", LinearLayout.class);
    target.mMvOtherStartName = Utils.findRequiredViewAsType(source, R.id.mv_other_startName, "field 'mMvOtherStartName'", MateriaInputView.class);
    target.mMvOtherStartCode = Utils.findRequiredViewAsType(source, R.id.mv_other_startCode, "field 'mMvOtherStartCode'", MateriaInputView.class);
    target.mMvOtherIllName = Utils.findRequiredViewAsType(source, R.id.mv_other_illName, "field 'mMvOtherIllName'", MateriaInputView.class);
    target.mRbvCardType = Utils.findRequiredViewAsType(source, R.id.rbv_card_type, "field 'mRbvCardType'", RadioButtonView.class);
    target.mMvOtherIllcode = Utils.findRequiredViewAsType(source, R.id.mv_other_illcode, "field 'mMvOtherIllcode'", MateriaInputView.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    // The id tv_bigAmountReason is bound to an EditText field, so the view with that id in the
    // layout must be an EditText even though its id starts with tv.
    target.mEtBigAmountReason = Utils.findRequiredViewAsType(source, R.id.tv_bigAmountReason, "field 'mEtBigAmountReason'", EditText.class);
    target.mLlBigAmountReason = Utils.findRequiredViewAsType(source, R.id.ll_bigAmountReason, "field 'mLlBigAmountReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPoorTip = Utils.findRequiredViewAsType(source, R.id.tv_poor_tip, "field 'mTvPoorTip'", TextView.class);
    target.mTvImgtip1 = Utils.findRequiredViewAsType(source, R.id.tv_imgtip1, "field 'mTvImgtip1'", TextView.class);
    target.mTvImgtip2 = Utils.findRequiredViewAsType(source, R.id.tv_imgtip2, "field 'mTvImgtip2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewPoor = Utils.findRequiredViewAsType(source, R.id.rv_image_poor, "field 'mRecyclerViewPoor'", RecyclerView.class);
    // The mask views, and the other lookups below without a class argument, go into plain View
    // fields, so no cast is checked for them.
    target.mMaskImage = Utils.findRequiredView(source, R.id.v_mask_image, "field 'mMaskImage'");
    target.mMaskReason = Utils.findRequiredView(source, R.id.v_mask_reason, "field 'mMaskReason'");
    target.mMaskMateria = Utils.findRequiredView(source, R.id.v_mask_materia, "field 'mMaskMateria'");
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCountdownView'", CountdownView.class);
    target.mMaskPoorRadio = Utils.findRequiredView(source, R.id.v_mask_poor_raido, "field 'mMaskPoorRadio'");
    target.mMaskPoorImage = Utils.findRequiredView(source, R.id.v_mask_image_poor, "field 'mMaskPoorImage'");
    target.mDetention = Utils.findRequiredView(source, R.id.layout_check_detention, "field 'mDetention'");
    target.mLlPoorContain = Utils.findRequiredView(source, R.id.ll_poor_contain, "field 'mLlPoorContain'");
    target.mSlContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mSlContainer'", TranslucentScrollView.class);
    target.mFlConsultation = Utils.findRequiredViewAsType(source, R.id.fl_consultation, "field 'mFlConsultation'", FrameLayout.class);
    // Only the click handler is bound for tv_return; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding stops referencing the
    // activity.
    this.target = null;

    target.mCusBar = null;
    target.mCiHead = null;
    target.mTvName = null;
    target.mTvChat = null;
    target.mTvPut = null;
    target.mTvTip = null;
    target.mTvRejectReason = null;
    target.mRBVPoor = null;
    target.mMsvRelation = null;
    target.mMvMeName = null;
    target.mMvMeCard = null;
    target.mLlMe = null;
    target.mMvOtherStartName = null;
    target.mMvOtherStartCode = null;
    target.mMvOtherIllName = null;
    target.mRbvCardType = null;
    target.mMvOtherIllcode = null;
    target.mLlOther = null;
    target.mEtBigAmountReason = null;
    target.mLlBigAmountReason = null;
    target.mTvCall = null;
    target.mTvPoorTip = null;
    target.mTvImgtip1 = null;
    target.mTvImgtip2 = null;
    target.mRecyclerView = null;
    target.mRecyclerViewPoor = null;
    target.mMaskImage = null;
    target.mMaskReason = null;
    target.mMaskMateria = null;
    target.mCountdownView = null;
    target.mMaskPoorRadio = null;
    target.mMaskPoorImage = null;
    target.mDetention = null;
    target.mLlPoorContain = null;
    target.mSlContainer = null;
    target.mFlConsultation = null;

    // Each anonymous listener captures the activity, so the views would keep it reachable without
    // this step. The private references are used because the activity fields were already nulled
    // above.
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewMsvRelation.setOnClickListener(null);
    viewMsvRelation = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;
  }
}
