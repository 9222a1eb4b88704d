/*
 * Binds a DiagnoseActivity to its layout. The constructor finds each required view by id in the
 * source view, casts it to the field's type and stores it on the activity. It also gives four
 * views a debounced click listener that forwards to the activity's onViewClicked: the hospital
 * name, confirm hospital, call and question views. Those four views are kept here so that unbind
 * can detach their listeners later. unbind clears every field it set, and a second call throws
 * IllegalStateException.
 */
package com.fendetor.aixinchou.diagnose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.UploadSingleBigView;

public class DiagnoseActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private DiagnoseActivity target;
    /**
     * Each view that gets a click listener is saved so unbind can remove it. tv_call and
     * iv_question have no field on the activity, so these references are the only handle to them.
     */
    private View viewHospitalName;
    private View viewConfirmHospital;
    private View viewCall;
    private View viewQuestion;

    public DiagnoseActivity_ViewBinding(final DiagnoseActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a stored field and a listener, or only a listener.
        View view;
        // The description string names the field in the error raised when the id is missing from
        // the layout or the view has the wrong type.
        target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
        target.mMvIllname = Utils.findRequiredViewAsType(source, R.id.mv_illname, "field 'mMvIllname'", MateriaInputView.class);
        // Looked up untyped first so the same view can be cast into the field and also given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.mv_hospitalName, "field 'mMvHospitalName' and method 'onViewClicked'");
        target.mMvHospitalName = Utils.castView(view, R.id.mv_hospitalName, "field 'mMvHospitalName'", MateriaInputView.class);
        viewHospitalName = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onViewClicked, so the activity must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.mRbvConfirmHospital = Utils.findRequiredViewAsType(source, R.id.rbv_confirmHospital, "field 'mRbvConfirmHospital'", RadioButtonView.class);
        view = Utils.findRequiredView(source, R.id.mv_confirmHospital, "field 'mMvConfirmHospital' and method 'onViewClicked'");
        target.mMvConfirmHospital = Utils.castView(view, R.id.mv_confirmHospital, "field 'mMvConfirmHospital'", MateriaInputView.class);
        viewConfirmHospital = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlConfirmHospital = Utils.findRequiredViewAsType(source, R.id.ll_confirmHospital, "field 'mLlConfirmHospital'", LinearLayout.class);
        target.mUpDiagnose = Utils.findRequiredViewAsType(source, R.id.up_diagnose, "field 'mUpDiagnose'", UploadSingleBigView.class);
        target.mUpHomepage = Utils.findRequiredViewAsType(source, R.id.up_homepage, "field 'mUpHomepage'", UploadSingleBigView.class);
        target.mUpToHospitalProve = Utils.findRequiredViewAsType(source, R.id.up_toHospitalProve, "field 'mUpToHospitalProve'", UploadSingleBigView.class);
        target.mUpBill = Utils.findRequiredViewAsType(source, R.id.up_bill, "field 'mUpBill'", UploadSingleBigView.class);
        target.mUpReport = Utils.findRequiredViewAsType(source, R.id.up_report, "field 'mUpReport'", UploadSingleBigView.class);
        target.mTvRejectIllName = Utils.findRequiredViewAsType(source, R.id.tv_reject_illName, "field 'mTvRejectIllName'", TextView.class);
        target.mTvRejectHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_reject_hospitalName, "field 'mTvRejectHospitalName'", TextView.class);
        target.mTvRejectPhotoDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_reject_photo_diagnose, "field 'mTvRejectPhotoDiagnose'", TextView.class);
        target.mTvRejectPhotoDiagnoseOther = Utils.findRequiredViewAsType(source, R.id.tv_reject_photo_diagnose_other, "field 'mTvRejectPhotoDiagnoseOther'", TextView.class);
        target.mCusBar = Utils.findRequiredViewAsType(source, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
        // The mask views are stored as plain View with no cast, so any view type in the layout is
        // accepted.
        target.vMaskDiagonseName = Utils.findRequiredView(source, R.id.v_mask_diagonse_name, "field 'vMaskDiagonseName'");
        target.vMaskHospitalName = Utils.findRequiredView(source, R.id.v_mask_hospital_name, "field 'vMaskHospitalName'");
        target.vMaskPhoto = Utils.findRequiredView(source, R.id.v_mask_photo, "field 'vMaskPhoto'");
        target.vMaskPhotoOther = Utils.findRequiredView(source, R.id.v_mask_photo_other, "field 'vMaskPhotoOther'");
        // Bound only for its click; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
        viewQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so this.target can be nulled before the activity's fields are
        // cleared.
        DiagnoseActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first call left this.target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the layout's views.
        target.mTvPut = null;
        target.mMvIllname = null;
        target.mMvHospitalName = null;
        target.mRbvConfirmHospital = null;
        target.mMvConfirmHospital = null;
        target.mLlConfirmHospital = null;
        target.mUpDiagnose = null;
        target.mUpHomepage = null;
        target.mUpToHospitalProve = null;
        target.mUpBill = null;
        target.mUpReport = null;
        target.mTvRejectIllName = null;
        target.mTvRejectHospitalName = null;
        target.mTvRejectPhotoDiagnose = null;
        target.mTvRejectPhotoDiagnoseOther = null;
        target.mCusBar = null;
        target.vMaskDiagonseName = null;
        target.vMaskHospitalName = null;
        target.vMaskPhoto = null;
        target.vMaskPhotoOther = null;

        // The anonymous listeners capture target, so they are detached to stop the views from
        // keeping the activity reachable.
        viewHospitalName.setOnClickListener(null);
        viewHospitalName = null;
        viewConfirmHospital.setOnClickListener(null);
        viewConfirmHospital = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;
    }
}
