/*
 * Wires the fragment's layout views to its fields and sends clicks on five of them to
 * onViewClicked, then undoes that wiring. ButterKnife.bind in the fragment's onCreateView creates
 * this binding and returns it as the Unbinder that onDestroyView calls. The constructor looks up
 * each id in the inflated source view and casts the result to the field's type, and unbind clears
 * the same fields and listeners.
 */
package com.fendetor.aixinchou.raise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.AutoRaiseInputView;
import com.fendetor.aixinchou.view.AutoRaiseSelectView;

/**
 * Keeps the five clickable views in its own fields so unbind can still remove their listeners
 * after the target's fields have been cleared.
 */
public class AutoRaiseDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AutoRaiseDialogFragment target;

    private View ivCloseView;
    private View tvPutView;
    private View raiseRelationView;
    private View hometownView;
    private View sickenDateView;

    public AutoRaiseDialogFragment_ViewBinding(final AutoRaiseDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, using the description text to name
        // the field and method in the message; castView throws when the view has a different type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending on the main thread, then forwards the click to the fragment's single click
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_put, "field 'mTvPut' and method 'onViewClicked'");
        target.mTvPut = Utils.castView(view, R.id.tv_put, "field 'mTvPut'", TextView.class);
        tvPutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mArAmount = Utils.findRequiredViewAsType(source, R.id.ar_amount, "field 'mArAmount'", AutoRaiseInputView.class);
        view = Utils.findRequiredView(source, R.id.ar_raiseRelation, "field 'mArRaiseRelation' and method 'onViewClicked'");
        target.mArRaiseRelation = Utils.castView(view, R.id.ar_raiseRelation, "field 'mArRaiseRelation'", AutoRaiseSelectView.class);
        raiseRelationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mArPatientName = Utils.findRequiredViewAsType(source, R.id.ar_patientName, "field 'mArPatientName'", AutoRaiseInputView.class);
        target.mArDiseaseName = Utils.findRequiredViewAsType(source, R.id.ar_diseaseName, "field 'mArDiseaseName'", AutoRaiseInputView.class);
        target.mArAge = Utils.findRequiredViewAsType(source, R.id.ar_age, "field 'mArAge'", AutoRaiseInputView.class);
        view = Utils.findRequiredView(source, R.id.ar_hometown, "field 'mArHometown' and method 'onViewClicked'");
        target.mArHometown = Utils.castView(view, R.id.ar_hometown, "field 'mArHometown'", AutoRaiseSelectView.class);
        hometownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ar_sickenDate, "field 'mArSickenDate' and method 'onViewClicked'");
        target.mArSickenDate = Utils.castView(view, R.id.ar_sickenDate, "field 'mArSickenDate'", AutoRaiseSelectView.class);
        sickenDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mArHospital = Utils.findRequiredViewAsType(source, R.id.ar_hospital, "field 'mArHospital'", AutoRaiseInputView.class);
        target.mArCost = Utils.findRequiredViewAsType(source, R.id.ar_cost, "field 'mArCost'", AutoRaiseInputView.class);
        target.mArFillName = Utils.findRequiredViewAsType(source, R.id.ar_fillName, "field 'mArFillName'", AutoRaiseInputView.class);
    }

    @Override
    public void unbind() {
        AutoRaiseDialogFragment target = this.target;
        // A second call throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding on to it; the
        // fragment's submit callback checks mArAge because of this.
        target.mIvClose = null;
        target.mLlHead = null;
        target.mTvPut = null;
        target.mArAmount = null;
        target.mArRaiseRelation = null;
        target.mArPatientName = null;
        target.mArDiseaseName = null;
        target.mArAge = null;
        target.mArHometown = null;
        target.mArSickenDate = null;
        target.mArHospital = null;
        target.mArCost = null;
        target.mArFillName = null;

        // Listeners are removed from the stored views so those views no longer refer to the
        // fragment.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvPutView.setOnClickListener(null);
        tvPutView = null;
        raiseRelationView.setOnClickListener(null);
        raiseRelationView = null;
        hometownView.setOnClickListener(null);
        hometownView = null;
        sickenDateView.setOnClickListener(null);
        sickenDateView = null;
    }
}
