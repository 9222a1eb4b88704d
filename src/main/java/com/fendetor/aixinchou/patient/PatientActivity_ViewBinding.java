/*
 * Binds PatientActivity's fields to the views in its layout and wires the clickable views to
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each required id in the
 * source view and stores the result on the target. The four clickable views are also kept in their
 * own fields so unbind can remove their listeners. unbind clears the target reference first, so it
 * works once per instance.
 */
package com.fendetor.aixinchou.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.UploadSingleView;

public class PatientActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value as its already-cleared
   * marker.
   */
  private PatientActivity target;

  /**
   * These four are kept only so unbind can detach their click listeners; iv_question has no field
   * on the activity, so its field here is the only reference to it.
   */
  private View viewTvCall;
  private View viewTvPersonNameTip;
  private View viewTvCardNameTip;
  private View viewIvQuestion;

  /**
   * Each lookup takes a description naming the field or method, which goes into the error raised
   * when an id is missing or has the wrong type.
   */
  public PatientActivity_ViewBinding(final PatientActivity target, View source) {
    this.target = target;

    View view;
    target.mMvName = Utils.findRequiredViewAsType(source, R.id.mv_name, "field 'mMvName'", MateriaInputView.class);
    target.mMvCard = Utils.findRequiredViewAsType(source, R.id.mv_card, "field 'mMvCard'", MateriaInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    viewTvCall = view;
    // The debouncing listener forwards to onViewClicked, which switches on the view id, so all
    // four clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mRbvCardType = Utils.findRequiredViewAsType(source, R.id.rbv_card_type, "field 'mRbvCardType'", RadioButtonView.class);
    target.mCusBar = Utils.findRequiredViewAsType(source, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
    target.mUploadSingleViewPerson = Utils.findRequiredViewAsType(source, R.id.up_personview, "field 'mUploadSingleViewPerson'", UploadSingleView.class);
    target.mUploadSingleViewCard = Utils.findRequiredViewAsType(source, R.id.up_cardview, "field 'mUploadSingleViewCard'", UploadSingleView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_person_name_tip, "field 'mTvPersonNameTip' and method 'onViewClicked'");
    target.mTvPersonNameTip = Utils.castView(view, R.id.tv_person_name_tip, "field 'mTvPersonNameTip'", TextView.class);
    viewTvPersonNameTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_name_tip, "field 'mTvCardNameTip' and method 'onViewClicked'");
    target.mTvCardNameTip = Utils.castView(view, R.id.tv_card_name_tip, "field 'mTvCardNameTip'", TextView.class);
    viewTvCardNameTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mShape is declared as a plain View, so no cast is needed.
    target.mShape = Utils.findRequiredView(source, R.id.v_shape, "field 'mShape'");
    target.mTvRejectName = Utils.findRequiredViewAsType(source, R.id.tv_reject_name, "field 'mTvRejectName'", TextView.class);
    target.mTvRejectCardType = Utils.findRequiredViewAsType(source, R.id.tv_reject_cardType, "field 'mTvRejectCardType'", TextView.class);
    target.mTvRejectPhotoCard = Utils.findRequiredViewAsType(source, R.id.tv_reject_photo_card, "field 'mTvRejectPhotoCard'", TextView.class);
    target.mTvRejectPhotoCardAndPerson = Utils.findRequiredViewAsType(source, R.id.tv_reject_photo_card_and_person, "field 'mTvRejectPhotoCardAndPerson'", TextView.class);
    // iv_question binds only a method, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatientActivity target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which the null checks in takeSuccess guard
    // against.
    target.mMvName = null;
    target.mMvCard = null;
    target.mTvCall = null;
    target.mTvPut = null;
    target.mRbvCardType = null;
    target.mCusBar = null;
    target.mUploadSingleViewPerson = null;
    target.mUploadSingleViewCard = null;
    target.mTvPersonName = null;
    target.mTvCardName = null;
    target.mTvPersonNameTip = null;
    target.mTvCardNameTip = null;
    target.mShape = null;
    target.mTvRejectName = null;
    target.mTvRejectCardType = null;
    target.mTvRejectPhotoCard = null;
    target.mTvRejectPhotoCardAndPerson = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvPersonNameTip.setOnClickListener(null);
    viewTvPersonNameTip = null;
    viewTvCardNameTip.setOnClickListener(null);
    viewTvCardNameTip = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
  }
}
