/*
 * Butter Knife binding for WithDrawActivity: the constructor looks up each view marked with
 * @BindView in the source view and assigns it to the matching activity field, and unbind clears
 * those fields again. The constructor must run before afterBind touches any of these views, and
 * the two methods are meant to run once each, in that order.
 */
package com.fendetor.aixinchou.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type; the quoted text names the field in that error message.
   */
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mTvRejectReason'", TextView.class);
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mEtPatientConditionNow = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'mEtPatientConditionNow'", EditText.class);
    target.mEtUseOfFunds = Utils.findRequiredViewAsType(source, R.id.et_do, "field 'mEtUseOfFunds'", EditText.class);
    target.mEtStopCfReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtStopCfReason'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mEtLocationDetail = Utils.findRequiredViewAsType(source, R.id.et_location_detail, "field 'mEtLocationDetail'", EditText.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactCall = Utils.findRequiredViewAsType(source, R.id.et_contact_call, "field 'mEtContactCall'", EditText.class);
    target.mTvContactRelation = Utils.findRequiredViewAsType(source, R.id.tv_contact_relation, "field 'mTvContactRelation'", TextView.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mTvProcotol = Utils.findRequiredViewAsType(source, R.id.tv_procotol, "field 'mTvProcotol'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvStopReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvStopReason'", TextView.class);
  }

  /**
   * A second call throws because target is nulled on the first. Clearing all fifteen fields
   * releases the activity's references to its views, so any code that reads them afterwards gets
   * null.
   */
  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRejectReason = null;
    target.mTvPut = null;
    target.mEtPatientConditionNow = null;
    target.mEtUseOfFunds = null;
    target.mEtStopCfReason = null;
    target.mTvLocation = null;
    target.mEtLocationDetail = null;
    target.mEtContactName = null;
    target.mEtContactCall = null;
    target.mTvContactRelation = null;
    target.mRvImage = null;
    target.mTvProcotol = null;
    target.mTvQuestion = null;
    target.mTvCharge = null;
    target.mTvStopReason = null;
  }
}
