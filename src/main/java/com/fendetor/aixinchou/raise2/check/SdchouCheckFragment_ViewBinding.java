/*
 * Assigns each @BindView field of SdchouCheckFragment to the matching view under the inflated
 * root, and later clears those fields again. The constructor resolves every id once, and unbind
 * nulls the same set of fields.
 */
package com.fendetor.aixinchou.raise2.check;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.flowlayout.TagFlowLayout;

public class SdchouCheckFragment_ViewBinding implements Unbinder {
    private SdchouCheckFragment target;

    /**
     * Each findRequiredView call throws an exception naming the field if the id is absent from
     * source. The AsType variants also fail when the view has a different class.
     */
    public SdchouCheckFragment_ViewBinding(SdchouCheckFragment target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rbvCardType = Utils.findRequiredViewAsType(source, R.id.rbv_card_type, "field 'rbvCardType'", RadioButtonView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etRaiseName = Utils.findRequiredViewAsType(source, R.id.et_raise_name, "field 'etRaiseName'", EditText.class);
        target.etRaiseCode = Utils.findRequiredViewAsType(source, R.id.et_raise_code, "field 'etRaiseCode'", EditText.class);
        target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        // This field is declared as a plain View, so no type is requested here.
        target.llRaieContainer = Utils.findRequiredView(source, R.id.ll_raise_per, "field 'llRaieContainer'");
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_relation, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SdchouCheckFragment target = this.target;
        // A second unbind call ends up here, so bindings can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is dropped before the fields are nulled.
        this.target = null;

        target.etName = null;
        target.rbvCardType = null;
        target.etCode = null;
        target.etRaiseName = null;
        target.etRaiseCode = null;
        target.tvCodeTitle = null;
        target.tvBack = null;
        target.tvNext = null;
        target.llRaieContainer = null;
        target.mFlowLayout = null;
        target.mRvImage = null;
    }
}
