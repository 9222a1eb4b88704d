/*
 * Assigns the five @BindView fields of SdchouGuaranteeFragment from the inflated root, and nulls
 * them again on unbind.
 */
package com.fendetor.aixinchou.raise2.guarantee;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.RadioButtonView;

public class SdchouGuaranteeFragment_ViewBinding implements Unbinder {
    private SdchouGuaranteeFragment target;

    /**
     * A missing id or wrong view class raises an exception that names the field.
     */
    public SdchouGuaranteeFragment_ViewBinding(SdchouGuaranteeFragment target, View source) {
        this.target = target;

        target.rbHosBao = Utils.findRequiredViewAsType(source, R.id.rb_hos_bao, "field 'rbHosBao'", RadioButtonView.class);
        target.rbPersonInsurance = Utils.findRequiredViewAsType(source, R.id.rb_person_insurance, "field 'rbPersonInsurance'", RadioButtonView.class);
        target.rvCarInsurance = Utils.findRequiredViewAsType(source, R.id.rv_car_insurance, "field 'rvCarInsurance'", RadioButtonView.class);
        target.rvGovermentHelp = Utils.findRequiredViewAsType(source, R.id.rv_goverment_help, "field 'rvGovermentHelp'", RadioButtonView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    }

    @Override
    public void unbind() {
        // Throws on a repeated unbind, because target is cleared on the first call.
        SdchouGuaranteeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rbHosBao = null;
        target.rbPersonInsurance = null;
        target.rvCarInsurance = null;
        target.rvGovermentHelp = null;
        target.etAmount = null;
    }
}
