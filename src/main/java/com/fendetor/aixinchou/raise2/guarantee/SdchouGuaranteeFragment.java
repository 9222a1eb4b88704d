/*
 * Runs the final family-economy step of the raise flow. It reads four two-way radio choices and an
 * amount field. Each radio listener stores its own value as the left or right option is picked.
 * The back and submit buttons are found in mRootView rather than bound. Back goes to the previous
 * page, and submit finishes the host activity.
 */
package com.fendetor.aixinchou.raise2.guarantee;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouNavigationV4Fragment;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.view.RadioButtonView;

import app.ui.events.SafeClickListener;

/**
 * 家庭经济状况页面
 */
public class SdchouGuaranteeFragment extends SDChouNavigationV4Fragment {
    @BindView(R.id.rb_hos_bao)
    RadioButtonView rbHosBao;
    @BindView(R.id.rb_person_insurance)
    RadioButtonView rbPersonInsurance;
    @BindView(R.id.rv_car_insurance)
    RadioButtonView rvCarInsurance;
    @BindView(R.id.rv_goverment_help)
    RadioButtonView rvGovermentHelp;
    @BindView(R.id.et_amount)
    EditText etAmount;

    /**
     * Value codes used by the radio listeners: 1 for the left option and 0 for the right. -1 is
     * also declared.
     */
    private final int unselectedValue = -1;
    private final int selectedValue = 1;
    private final int deselectedValue = 0;
    private int hosBaoValue;
    private int personInsuranceValue;
    private int carInsuranceValue;
    private int governmentHelpValue;


    /**
     * Each of the four listeners writes only its own field, for example choosing the right option
     * of rbHosBao sets hosBaoValue to 0.
     */
    private void bindRadioListeners() {
        rbHosBao.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isLeftSelect) {
                hosBaoValue = isLeftSelect ? selectedValue : deselectedValue;
            }
        });

        rbPersonInsurance.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isLeftSelect) {
                personInsuranceValue = isLeftSelect ? selectedValue : deselectedValue;
            }
        });

        rvCarInsurance.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isLeftSelect) {
                carInsuranceValue = isLeftSelect ? selectedValue : deselectedValue;
            }
        });

        rvGovermentHelp.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isLeftSelect) {
                governmentHelpValue = isLeftSelect ? selectedValue : deselectedValue;
            }
        });
    }


    private void initFamilyEconomy() {
        // Hides the back and right icons in the navigation bar and sets the page title.
        navigationHolder.setBackVisible(false)
                .setRightIconVisible(false)
                .setTitle("家庭经济状况");
    }

    private void initSections() {
        initFamilyEconomy();
    }

    /**
     * The last step: back returns to the house step, submit ends the raise flow.
     */
    private void initSteps() {
        // The host is cast here; this throws if it is not a RaiseActivity2. Both click handlers
        // capture the cast reference.
        final RaiseActivity2 raiseActivity = (RaiseActivity2) getActivity();
        mRootView.findViewById(R.id.tv_back).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                raiseActivity.previousPage();
            }
        });
        // Submit calls finish() on the host, which closes the whole raise flow.
        mRootView.findViewById(R.id.tv_put).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                raiseActivity.finish();
            }
        });
    }

    /**
     * Creates the fragment with no arguments.
     */
    public static SdchouGuaranteeFragment newInstance() {
        return new SdchouGuaranteeFragment();
    }

    @Override
    public void afterBind() {
        // Sections are set up first, then the radio listeners, then the back and submit buttons.
        initSections();
        bindRadioListeners();
        initSteps();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_frag_guarantee;
    }
}
