/*
 * Binds the views of a payee form layout onto the fields of a PayeeActivity, and later releases
 * them. The constructor looks up each view by id under the given root, checks its type and stores
 * it in the matching activity field. Four of those views also get click listeners that forward to
 * activity.onViewClicked. unbind must run once, after binding, to null those fields and detach the
 * listeners.
 */
package com.fendetor.aixinchou.payee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.MateriaSelectView;
import com.fendetor.aixinchou.view.flowlayout.TagFlowLayout;

public class PayeeActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear this same activity's fields. unbind sets it to null, which is
   * how a second unbind call is detected.
   */
  private PayeeActivity activity;

  /**
   * A reference is kept for each clickable view (this one and the three below) so that unbind can
   * remove the listener it set. These are the only views whose listeners are tracked.
   */
  private View callView;

  private View questionView;

  private View orgBankView;

  private View meBankNameView;

  /**
   * Every lookup here is required. If an id is absent under view, or the view found is not the
   * expected class, the Utils call throws and binding stops partway, leaving the earlier fields
   * already set. The quoted strings serve only to describe the field or method in those error
   * messages.
   */
  public PayeeActivity_ViewBinding(final PayeeActivity activity, View view) {
    this.activity = activity;

    activity.mTvPut = Utils.findRequiredViewAsType(view, R.id.tv_put, "field 'mTvPut'", TextView.class);
    activity.mFlowLayout = Utils.findRequiredViewAsType(view, R.id.tf_relation, "field 'mFlowLayout'", TagFlowLayout.class);
    // Clickable views are fetched as a plain View first and then cast. That way the same object
    // can fill the activity field and also be kept in callView for later listener removal.
    View view2 = Utils.findRequiredView(view, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    activity.mTvCall = Utils.castView(view2, R.id.tv_call, "field 'mTvCall'", TextView.class);
    callView = view2;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // released on the main thread, so a double tap calls onViewClicked once. All four listeners
    // call the same method with the clicked view, so onViewClicked must tell them apart by the
    // view's id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'");
    activity.mIvQuestion = Utils.castView(view3, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    questionView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mMvOrgName = Utils.findRequiredViewAsType(view, R.id.mv_org_name, "field 'mMvOrgName'", MateriaInputView.class);
    activity.mMvOrgCall = Utils.findRequiredViewAsType(view, R.id.mv_org_call, "field 'mMvOrgCall'", MateriaInputView.class);
    // mv_org_bank is bound as a MateriaSelectView rather than an input view. It is one of the two
    // select fields that route clicks to onViewClicked.
    View view4 = Utils.findRequiredView(view, R.id.mv_org_bank, "field 'mMvOrgBank' and method 'onViewClicked'");
    activity.mMvOrgBank = Utils.castView(view4, R.id.mv_org_bank, "field 'mMvOrgBank'", MateriaSelectView.class);
    orgBankView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mMvOrgBankNumber = Utils.findRequiredViewAsType(view, R.id.ms_org_bank_number, "field 'mMvOrgBankNumber'", MateriaInputView.class);
    activity.mMvOrgBranchBank = Utils.findRequiredViewAsType(view, R.id.mv_org_branch_bank, "field 'mMvOrgBranchBank'", MateriaInputView.class);
    activity.mRvOrg = Utils.findRequiredViewAsType(view, R.id.rv_org, "field 'mRvOrg'", RecyclerView.class);
    activity.mLlOrganization = Utils.findRequiredViewAsType(view, R.id.ll_organization, "field 'mLlOrganization'", LinearLayout.class);
    activity.mMvMeName = Utils.findRequiredViewAsType(view, R.id.mv_me_name, "field 'mMvMeName'", MateriaInputView.class);
    activity.mMvMeIdcard = Utils.findRequiredViewAsType(view, R.id.mv_me_idcard, "field 'mMvMeIdcard'", MateriaInputView.class);
    activity.mMvMeCall = Utils.findRequiredViewAsType(view, R.id.mv_me_call, "field 'mMvMeCall'", MateriaInputView.class);
    // The personal bank select field uses the same find, cast, store and listen pattern as
    // mv_org_bank.
    View view5 = Utils.findRequiredView(view, R.id.ms_me_bank_name, "field 'mMsMeBankName' and method 'onViewClicked'");
    activity.mMsMeBankName = Utils.castView(view5, R.id.ms_me_bank_name, "field 'mMsMeBankName'", MateriaSelectView.class);
    meBankNameView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mMvMeBankNumber = Utils.findRequiredViewAsType(view, R.id.mv_me_bank_number, "field 'mMvMeBankNumber'", MateriaInputView.class);
    activity.mRvCard = Utils.findRequiredViewAsType(view, R.id.rv_card, "field 'mRvCard'", RecyclerView.class);
    activity.mLlCardPhoto = Utils.findRequiredViewAsType(view, R.id.ll_card_photo, "field 'mLlCardPhoto'", LinearLayout.class);
    activity.mRvMate = Utils.findRequiredViewAsType(view, R.id.rv_mate, "field 'mRvMate'", RecyclerView.class);
    activity.mLlMatePhoto = Utils.findRequiredViewAsType(view, R.id.ll_mate_photo, "field 'mLlMatePhoto'", LinearLayout.class);
    activity.mRvHome = Utils.findRequiredViewAsType(view, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    activity.mLlHomePhoto = Utils.findRequiredViewAsType(view, R.id.ll_home_photo, "field 'mLlHomePhoto'", LinearLayout.class);
    activity.mLlMe = Utils.findRequiredViewAsType(view, R.id.ll_me, "field 'mLlMe'", LinearLayout.class);
    activity.mMvHosDepartment = Utils.findRequiredViewAsType(view, R.id.mv_hos_department, "field 'mMvHosDepartment'", MateriaInputView.class);
    activity.mMvHosBedNumber = Utils.findRequiredViewAsType(view, R.id.mv_hos_bed_number, "field 'mMvHosBedNumber'", MateriaInputView.class);
    activity.mMvHosAdmissionNumber = Utils.findRequiredViewAsType(view, R.id.mv_hos_admission_number, "field 'mMvHosAdmissionNumber'", MateriaInputView.class);
    activity.mMvHosAccountName = Utils.findRequiredViewAsType(view, R.id.mv_hos_account_name, "field 'mMvHosAccountName'", MateriaInputView.class);
    activity.mMvHosBankNumber = Utils.findRequiredViewAsType(view, R.id.mv_hos_bank_number, "field 'mMvHosBankNumber'", MateriaInputView.class);
    activity.mMvHosAccountSubbranch = Utils.findRequiredViewAsType(view, R.id.mv_hos_account_subbranch, "field 'mMvHosAccountSubbranch'", MateriaInputView.class);
    activity.mLlHostpital = Utils.findRequiredViewAsType(view, R.id.ll_hostpital, "field 'mLlHostpital'", LinearLayout.class);
    activity.mTvRejectReltaion = Utils.findRequiredViewAsType(view, R.id.tv_reject_reltaion, "field 'mTvRejectReltaion'", TextView.class);
    activity.mTvRejectIdentify = Utils.findRequiredViewAsType(view, R.id.tv_reject_identify, "field 'mTvRejectIdentify'", TextView.class);
    activity.mTvRejectOrgInfo = Utils.findRequiredViewAsType(view, R.id.tv_reject_org_info, "field 'mTvRejectOrgInfo'", TextView.class);
    activity.mTvRejectPhotoOrg = Utils.findRequiredViewAsType(view, R.id.tv_reject_photo_org, "field 'mTvRejectPhotoOrg'", TextView.class);
    activity.mTvRejectPersonInfo = Utils.findRequiredViewAsType(view, R.id.tv_reject_person_info, "field 'mTvRejectPersonInfo'", TextView.class);
    activity.mTvRejectPhotoCard = Utils.findRequiredViewAsType(view, R.id.tv_reject_photo_card, "field 'mTvRejectPhotoCard'", TextView.class);
    activity.mTvRejectPhotoMate = Utils.findRequiredViewAsType(view, R.id.tv_reject_photo_mate, "field 'mTvRejectPhotoMate'", TextView.class);
    activity.mTvRejectPhotoHome = Utils.findRequiredViewAsType(view, R.id.tv_reject_photo_home, "field 'mTvRejectPhotoHome'", TextView.class);
    activity.mTvRejecHosInfo = Utils.findRequiredViewAsType(view, R.id.tv_rejec_hos_info, "field 'mTvRejecHosInfo'", TextView.class);
    activity.mTvRejecHosAccount = Utils.findRequiredViewAsType(view, R.id.tv_rejec_hos_account, "field 'mTvRejecHosAccount'", TextView.class);
    // mCusBar is bound here but gets no listener in this binding.
    activity.mCusBar = Utils.findRequiredViewAsType(view, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.activity is cleared, so the rest of the method can still reach
    // the activity's fields.
    PayeeActivity activity = this.activity;
    // A second call to unbind throws here instead of running into already-cleared fields.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing these fields lets the views be released while the activity object lives on. Any
    // activity code that reads these fields after unbind will get null.
    activity.mTvPut = null;
    activity.mFlowLayout = null;
    activity.mTvCall = null;
    activity.mIvQuestion = null;
    activity.mMvOrgName = null;
    activity.mMvOrgCall = null;
    activity.mMvOrgBank = null;
    activity.mMvOrgBankNumber = null;
    activity.mMvOrgBranchBank = null;
    activity.mRvOrg = null;
    activity.mLlOrganization = null;
    activity.mMvMeName = null;
    activity.mMvMeIdcard = null;
    activity.mMvMeCall = null;
    activity.mMsMeBankName = null;
    activity.mMvMeBankNumber = null;
    activity.mRvCard = null;
    activity.mLlCardPhoto = null;
    activity.mRvMate = null;
    activity.mLlMatePhoto = null;
    activity.mRvHome = null;
    activity.mLlHomePhoto = null;
    activity.mLlMe = null;
    activity.mMvHosDepartment = null;
    activity.mMvHosBedNumber = null;
    activity.mMvHosAdmissionNumber = null;
    activity.mMvHosAccountName = null;
    activity.mMvHosBankNumber = null;
    activity.mMvHosAccountSubbranch = null;
    activity.mLlHostpital = null;
    activity.mTvRejectReltaion = null;
    activity.mTvRejectIdentify = null;
    activity.mTvRejectOrgInfo = null;
    activity.mTvRejectPhotoOrg = null;
    activity.mTvRejectPersonInfo = null;
    activity.mTvRejectPhotoCard = null;
    activity.mTvRejectPhotoMate = null;
    activity.mTvRejectPhotoHome = null;
    activity.mTvRejecHosInfo = null;
    activity.mTvRejecHosAccount = null;
    activity.mCusBar = null;

    // Removing each listener detaches the anonymous listener, which captures activity, from its
    // view. The saved view references are then nulled as well.
    callView.setOnClickListener(null);
    callView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    orgBankView.setOnClickListener(null);
    orgBankView = null;
    meBankNameView.setOnClickListener(null);
    meBankNameView = null;
  }
}
