/*
 * Connects PropertyActivity to its layout in two steps. The constructor looks up every view by id
 * under the given root and stores it in the activity's fields. unbind later clears those fields
 * and the one click listener, which is on tv_call and goes to onViewClicked. The binding must be
 * built before the activity touches its fields and unbound only once, after which the fields are
 * null again.
 */
package com.fendetor.aixinchou.property;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.ThirdRadioButtonView;

/**
 * Binds PropertyActivity's views and click handlers to a layout, and releases them again in
 * unbind(). Written by hand in the form butterknife-compiler gives.
 */
public class PropertyActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind finds it empty and throws.
     */
    private PropertyActivity target;
    /**
     * Kept so unbind can remove the click listener; the activity's own mTvCall field is cleared
     * separately.
     */
    private View viewTvCall;

    /**
     * source is the root that holds the layout. Every lookup below is required, so a missing id or
     * a view of another type ends the constructor with an exception naming the field.
     */
    public PropertyActivity_ViewBinding(final PropertyActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text appears only in the error raised when the view is missing or has the
        // wrong type.
        target.mCusBar = Utils.findRequiredViewAsType(source, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
        target.mRbvHouse = Utils.findRequiredViewAsType(source, R.id.rbv_house, "field 'mRbvHouse'", RadioButtonView.class);
        target.mLlHouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'mLlHouse'", LinearLayout.class);
        target.mRbvCar = Utils.findRequiredViewAsType(source, R.id.rbv_car, "field 'mRbvCar'", RadioButtonView.class);
        target.mLlCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'mLlCar'", LinearLayout.class);
        target.mMvHousesSize = Utils.findRequiredViewAsType(source, R.id.mv_houses_size, "field 'mMvHousesSize'", MateriaInputView.class);
        target.mMvHousesWorth = Utils.findRequiredViewAsType(source, R.id.mv_houses_worth, "field 'mMvHousesWorth'", MateriaInputView.class);
        target.mMvHousesSizeStatus = Utils.findRequiredViewAsType(source, R.id.mv_houses_size_status, "field 'mMvHousesSizeStatus'", MateriaInputView.class);
        target.mMvHousesWorthStatus = Utils.findRequiredViewAsType(source, R.id.mv_houses_worth_status, "field 'mMvHousesWorthStatus'", MateriaInputView.class);
        target.mMvCarSize = Utils.findRequiredViewAsType(source, R.id.mv_car_size, "field 'mMvCarSize'", MateriaInputView.class);
        target.mMvCarWorth = Utils.findRequiredViewAsType(source, R.id.mv_car_worth, "field 'mMvCarWorth'", MateriaInputView.class);
        target.mMvCarSizeStatus = Utils.findRequiredViewAsType(source, R.id.mv_car_size_status, "field 'mMvCarSizeStatus'", MateriaInputView.class);
        target.mMvCarWorthStatus = Utils.findRequiredViewAsType(source, R.id.mv_car_worth_status, "field 'mMvCarWorthStatus'", MateriaInputView.class);
        target.mRbvHealthInsurance = Utils.findRequiredViewAsType(source, R.id.rbv_healthInsurance, "field 'mRbvHealthInsurance'", RadioButtonView.class);
        target.mRbvCommercialInsurance = Utils.findRequiredViewAsType(source, R.id.rbv_commercialInsurance, "field 'mRbvCommercialInsurance'", RadioButtonView.class);
        target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
        target.mLlHouseStatus = Utils.findRequiredViewAsType(source, R.id.ll_houseStatus, "field 'mLlHouseStatus'", LinearLayout.class);
        // The status rows use ThirdRadioButtonView, a different type from the RadioButtonView rows
        // above.
        target.mRbvHouseStatus = Utils.findRequiredViewAsType(source, R.id.rbv_house_status, "field 'mRbvHouseStatus'", ThirdRadioButtonView.class);
        target.mLlCarStatus = Utils.findRequiredViewAsType(source, R.id.ll_car_status, "field 'mLlCarStatus'", LinearLayout.class);
        target.mRbvCarStatus = Utils.findRequiredViewAsType(source, R.id.rbv_car_status, "field 'mRbvCarStatus'", ThirdRadioButtonView.class);
        // findRequiredView followed by castView splits the lookup, so the untyped view can also
        // take the listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
        target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
        viewTvCall = view;
        // Clicks that arrive before a pending one has been handled are dropped, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, so the activity tells click sources apart by the
                // view it receives.
                target.onViewClicked(v);
            }
        });
        // The radio rows and their EditTexts are bound as separate fields, left for the activity
        // to link.
        target.mRbvLivingSecurity = Utils.findRequiredViewAsType(source, R.id.rbv_livingSecurity, "field 'mRbvLivingSecurity'", RadioButtonView.class);
        target.mEtLivingSecurity = Utils.findRequiredViewAsType(source, R.id.et_livingSecurity, "field 'mEtLivingSecurity'", EditText.class);
        target.mRbvGovRelief = Utils.findRequiredViewAsType(source, R.id.rbv_govRelief, "field 'mRbvGovRelief'", RadioButtonView.class);
        target.mEtGovRelief = Utils.findRequiredViewAsType(source, R.id.et_govRelief, "field 'mEtGovRelief'", EditText.class);
        target.mMvHomeIncome = Utils.findRequiredViewAsType(source, R.id.mv_homeIncome, "field 'mMvHomeIncome'", MateriaInputView.class);
        target.mMvHomeStock = Utils.findRequiredViewAsType(source, R.id.mv_homeStock, "field 'mMvHomeStock'", MateriaInputView.class);
        // mTvH5Tip (tv_h5tip) and mTvTipH5 (tv_tip_h5) are two separate views despite their close
        // names.
        target.mTvH5Tip = Utils.findRequiredViewAsType(source, R.id.tv_h5tip, "field 'mTvH5Tip'", TextView.class);
        // Bound here only; filling them is left to the activity.
        target.mTvRejectEconomic = Utils.findRequiredViewAsType(source, R.id.tv_reject_economic, "field 'mTvRejectEconomic'", TextView.class);
        target.mTvRejectCreditItem = Utils.findRequiredViewAsType(source, R.id.tv_reject_creditItem, "field 'mTvRejectCreditItem'", TextView.class);
        target.mTvRejectProtectList = Utils.findRequiredViewAsType(source, R.id.tv_reject_protectList, "field 'mTvRejectProtectList'", TextView.class);
        target.mTvTipH5 = Utils.findRequiredViewAsType(source, R.id.tv_tip_h5, "field 'mTvTipH5'", TextView.class);
    }

    /**
     * Must be called at most once: it drops the activity first, so a repeated call throws instead
     * of clearing the fields twice.
     */
    @Override
    public void unbind() {
        PropertyActivity target = this.target;
        // A second unbind lands here, since the first set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even an exception later in this method leaves the binding
        // marked as used.
        this.target = null;

        // Nulling each field lets the views be released while the activity object may live on.
        target.mCusBar = null;
        target.mRbvHouse = null;
        target.mLlHouse = null;
        target.mRbvCar = null;
        target.mLlCar = null;
        target.mMvHousesSize = null;
        target.mMvHousesWorth = null;
        target.mMvHousesSizeStatus = null;
        target.mMvHousesWorthStatus = null;
        target.mMvCarSize = null;
        target.mMvCarWorth = null;
        target.mMvCarSizeStatus = null;
        target.mMvCarWorthStatus = null;
        target.mRbvHealthInsurance = null;
        target.mRbvCommercialInsurance = null;
        target.mTvPut = null;
        target.mLlHouseStatus = null;
        target.mRbvHouseStatus = null;
        target.mLlCarStatus = null;
        target.mRbvCarStatus = null;
        target.mTvCall = null;
        target.mRbvLivingSecurity = null;
        target.mEtLivingSecurity = null;
        target.mRbvGovRelief = null;
        target.mEtGovRelief = null;
        target.mMvHomeIncome = null;
        target.mMvHomeStock = null;
        target.mTvH5Tip = null;
        target.mTvRejectEconomic = null;
        target.mTvRejectCreditItem = null;
        target.mTvRejectProtectList = null;
        target.mTvTipH5 = null;

        // The listener holds the activity through the captured target, so it is removed from the
        // view as well as the field being cleared.
        viewTvCall.setOnClickListener(null);
        viewTvCall = null;
    }
}
