/*
 * Collects an applicant's house, car, insurance, welfare and household income answers on one
 * screen, validates them and submits them through PropertyPresenter. Each yes/no or three-way
 * selector writes into an int state field that starts at -1 until answered. loadData asks the
 * presenter for saved answers, and showCache writes them into both those fields and the widgets.
 * On submit, validateInput must return an empty string before the house and car builders turn the
 * fields and inputs into a PutProperty request. onSubmitSuccess then reports, broadcasts the id
 * and closes the screen, opening a check-success page first when the screen was launched from
 * pre-audit.
 */
package com.fendetor.aixinchou.property;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.SdcBaseActivity;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.model.PropertyCache;
import com.fendetor.aixinchou.model.PutProperty;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.ThirdRadioButtonView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.event.StringEvent;
import app.event.TextEvent;
import app.util.EmptyUtils;
import app.util.ToastUtils;
import flutter.hybrid.RouteManager;
import app.router2.Router;
import utils.AppHelper;
import app.ui.events.SafeClickListener;

import presenter.PropertyPresenter;
import presenter.PropertyView;

public class PropertyActivity extends SdcBaseActivity<PropertyPresenter> implements PropertyView {

    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;
    @BindView(R.id.rbv_house)
    RadioButtonView mRbvHouse;
    @BindView(R.id.ll_house)
    LinearLayout mLlHouse;
    @BindView(R.id.rbv_car)
    RadioButtonView mRbvCar;
    @BindView(R.id.ll_car)
    LinearLayout mLlCar;
    @BindView(R.id.mv_houses_size)
    MateriaInputView mMvHousesSize;
    @BindView(R.id.mv_houses_worth)
    MateriaInputView mMvHousesWorth;
    @BindView(R.id.mv_houses_size_status)
    MateriaInputView mMvHousesSizeStatus;
    @BindView(R.id.mv_houses_worth_status)
    MateriaInputView mMvHousesWorthStatus;
    @BindView(R.id.mv_car_size)
    MateriaInputView mMvCarSize;
    @BindView(R.id.mv_car_worth)
    MateriaInputView mMvCarWorth;
    @BindView(R.id.mv_car_size_status)
    MateriaInputView mMvCarSizeStatus;
    @BindView(R.id.mv_car_worth_status)
    MateriaInputView mMvCarWorthStatus;
    @BindView(R.id.rbv_healthInsurance)
    RadioButtonView mRbvHealthInsurance;//是否进行医疗保险
    @BindView(R.id.rbv_commercialInsurance)
    RadioButtonView mRbvCommercialInsurance;//是否买商业保险
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.ll_houseStatus)
    LinearLayout mLlHouseStatus;
    @BindView(R.id.rbv_house_status)
    ThirdRadioButtonView mRbvHouseStatus;
    @BindView(R.id.ll_car_status)
    LinearLayout mLlCarStatus;
    @BindView(R.id.rbv_car_status)
    ThirdRadioButtonView mRbvCarStatus;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.rbv_livingSecurity)
    RadioButtonView mRbvLivingSecurity;
    @BindView(R.id.et_livingSecurity)
    EditText mEtLivingSecurity;
    @BindView(R.id.rbv_govRelief)
    RadioButtonView mRbvGovRelief;
    @BindView(R.id.et_govRelief)
    EditText mEtGovRelief;
    @BindView(R.id.mv_homeIncome)
    MateriaInputView mMvHomeIncome;
    @BindView(R.id.mv_homeStock)
    MateriaInputView mMvHomeStock;
    @BindView(R.id.tv_h5tip)
    TextView mTvH5Tip;
    @BindView(R.id.tv_reject_economic)
    TextView mTvRejectEconomic;
    @BindView(R.id.tv_reject_creditItem)
    TextView mTvRejectCreditItem;
    @BindView(R.id.tv_reject_protectList)
    TextView mTvRejectProtectList;
    @BindView(R.id.tv_tip_h5)
    TextView mTvTipH5;

    /**
     * Record id taken from the launching Intent; it is sent with every report and request and
     * passed on after success.
     */
    private String infoUuid;
    /**
     * True when launched from pre-audit; it shows the tip view in loadData and adds the
     * success-page navigation in onSubmitSuccess.
     */
    private boolean isFromPreAudit;

    /**
     * Codes shared by all state fields: noneValue marks a question still unanswered, which
     * validateInput rejects for the required questions; for the sale states, 1 means sold, 2 means
     * being sold and 0 means not selling.
     */
    private final int noneValue = -1, falseValue = 0, trueValue = 1, thirdValue = 2;
    /**
     * oneValue and zeroValue equal trueValue and falseValue, and they are what the yes/no
     * listeners write.
     */
    private final int oneValue = 1, zeroValue = 0;

    /**
     * Starts at -1, the same as noneValue; living security and government relief are not required,
     * so an unanswered value is submitted as -1 rather than rejected.
     */
    private int livingSecurityState = -1;
    private int govReliefState = noneValue;
    private int healthInsuranceState = noneValue;
    private int commercialInsuranceState = noneValue;
    private int houseState = noneValue;
    /**
     * Only asked when houseState is 1; the selector's positions 0, 1 and 2 are stored here as 1, 2
     * and 0.
     */
    private int houseSaleState = noneValue;
    private int carState = noneValue;
    private int carSaleState = noneValue;

    @Override
    public PropertyPresenter createPresenter() {
        return new PropertyPresenter();
    }

    @Override
    public void setLoading(boolean isLoading) {
        activityHelper.showLoading(isLoading);
    }

    @Override
    public void onSubmitSuccess(String infoUuid) {
        // Reports the success with is_success set to 1, the record id and the location from
        // MainApplication, under the same event code that failed submits use in
        // setupTouchListener.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101692", new CustomParams().addParam("is_success", "1").addParam("infoUuid", infoUuid)
                .addParam("latitude", MainApplication.sLatitude).addParam("longitude", MainApplication.sLongitude).addParam("pageName", "PropertyActivity"));
        // Broadcasts the submitted id on EventBus before the screen finishes, whichever path
        // follows.
        EventBus.getDefault().post(new StringEvent(infoUuid));
        // Only a pre-audit launch opens a success page; any other launch simply closes the screen.
        if (isFromPreAudit) {
            // A flutterSwitch of "1" opens the Flutter route, where the id travels under the key
            // userUuid; any other value uses the native router path with the key infoUuid. Both
            // routes pass the same two true flags.
            if (MainActivity.flutterSwitch.equals("1")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("userUuid", infoUuid);
                hashMap.put("isFromMaterialVerify", true);
                hashMap.put("isFromProperty", true);

                RouteManager.getInstance().openPathWithParams("/check/checkSuccess", hashMap);
            } else {
                Router.getInstance().buildPostcard("/check/success").withString("infoUuid", infoUuid).
                        withBoolean("isFromMaterialVerify", true).withBoolean("isFromProperty", true).navigation();
            }
            // TextEvent.post runs only on the pre-audit path, after navigation starts and before
            // finish.
            TextEvent.post();
            finish();
        } else {
            finish();
        }
    }

    /**
     * Opens AppHelper's agreement dialog when the tv_call view is tapped.
     */
    @OnClick(R.id.tv_call)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_call) {
            AppHelper.showAgreementDialog(PropertyActivity.this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property;
    }

    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        // The title bar's left icon closes the screen without saving anything.
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Yes sets houseState to 1 and shows the house detail inputs; no sets 0 and hides them.
        // Their text stays but is ignored, because buildHouseProperty sends zeros whenever
        // houseState is not 1.
        mRbvHouse.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isYes) {
                houseState = isYes ? oneValue : zeroValue;
                mLlHouse.setVisibility(isYes ? View.VISIBLE : View.GONE);
            }
        });

        // Three-way sale selector: position 0 stores 1 and relabels the two status inputs as sold
        // count and value, position 1 stores 2 and relabels them as count and value being sold,
        // and position 2 stores 0 and hides the status inputs without relabelling them.
        mRbvHouseStatus.setOnSelectListener(new ThirdRadioButtonView.OnSelectListener() {
            @Override
            public void onSelect(int positon) {
                switch (positon) {
                    case 0:
                        houseSaleState = oneValue;
                        mMvHousesSizeStatus.setTipName("已变卖房产数量");
                        mMvHousesWorthStatus.setTipName("已变卖房产价值");
                        break;
                    case 1:
                        houseSaleState = thirdValue;
                        mMvHousesSizeStatus.setTipName("变卖中房产数量");
                        mMvHousesWorthStatus.setTipName("变卖中房产价值");
                        break;
                    case 2:
                        houseSaleState = zeroValue;
                        break;
                }
                mLlHouseStatus.setVisibility(positon == 2 ? View.GONE : View.VISIBLE);
            }
        });

        // Same yes/no pattern as the house selector, driving carState and the car detail block.
        mRbvCar.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isYes) {
                carState = isYes ? oneValue : zeroValue;
                mLlCar.setVisibility(isYes ? View.VISIBLE : View.GONE);
            }
        });
        // Mirrors the house sale selector: positions 0, 1 and 2 store 1, 2 and 0 in carSaleState
        // and set the car status labels.
        mRbvCarStatus.setOnSelectListener(new ThirdRadioButtonView.OnSelectListener() {
            @Override
            public void onSelect(int positon) {
                switch (positon) {
                    case 0:
                        carSaleState = oneValue;
                        mMvCarSizeStatus.setTipName("已变卖汽车数量");
                        mMvCarWorthStatus.setTipName("已变卖汽车价值");
                        break;
                    case 1:
                        carSaleState = thirdValue;
                        mMvCarSizeStatus.setTipName("变卖中汽车数量");
                        mMvCarWorthStatus.setTipName("变卖中汽车价值");
                        break;
                    case 2:
                        carSaleState = zeroValue;
                        break;
                }
                mLlCarStatus.setVisibility(positon == 2 ? View.GONE : View.VISIBLE);
            }
        });

        // The insurance answers have no extra inputs; they only move their state off noneValue,
        // which validateInput requires for both.
        mRbvHealthInsurance.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isYes) {
                healthInsuranceState = isYes ? oneValue : zeroValue;
            }
        });

        mRbvCommercialInsurance.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isYes) {
                commercialInsuranceState = isYes ? oneValue : zeroValue;
            }
        });

        // A no answer clears the detail text before hiding it, so stale text is not submitted; a
        // yes answer makes that text mandatory in validateInput.
        mRbvLivingSecurity.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isYes) {
                livingSecurityState = isYes ? oneValue : zeroValue;
                if (!isYes) {
                    mEtLivingSecurity.setText("");
                }
                mEtLivingSecurity.setVisibility(isYes ? View.VISIBLE : View.GONE);
            }
        });

        // Same clear-and-hide handling as living security, applied to the government relief text.
        mRbvGovRelief.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isYes) {
                govReliefState = isYes ? oneValue : zeroValue;
                if (!isYes) {
                    mEtGovRelief.setText("");
                }
                mEtGovRelief.setVisibility(isYes ? View.VISIBLE : View.GONE);
            }
        });

        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Validation runs first. On any message the user sees a toast, the failure is
                // reported with the message as the case parameter, and no request is built.
                String errorMessage = validateInput();
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101692",
                            new CustomParams().addParam("infoUuid", infoUuid).addParam("case", errorMessage)
                                    .addParam("latitude", MainApplication.sLatitude).addParam("longitude", MainApplication.sLongitude).addParam("pageName", "PropertyActivity"));
                    return;
                }
                // Values are copied from the state ints and inputs; an empty income or stock
                // becomes "0", so an optional blank is submitted as zero.
                PutProperty putProperty = new PutProperty();
                putProperty.setGovRelief(govReliefState);
                putProperty.setGovReliefText(mEtGovRelief.getText().toString());
                putProperty.setLivingSecurity(livingSecurityState);
                putProperty.setLivingSecurityText(mEtLivingSecurity.getText().toString());
                putProperty.setCommercialInsurance(commercialInsuranceState);
                putProperty.setHealthInsurance(healthInsuranceState);
                putProperty.setHomeIncome(TextUtils.isEmpty(mMvHomeIncome.getContent()) ? "0" : mMvHomeIncome.getContent());
                putProperty.setHomeStock(TextUtils.isEmpty(mMvHomeStock.getContent()) ? "0" : mMvHomeStock.getContent());
                PutProperty.CreditSupplementsBean houseProperty = buildHouseProperty();
                PutProperty.CreditSupplementsBean carProperty = buildCarProperty();
                // The list always holds two entries, house first and car second, even when the
                // user owns neither; in that case both entries carry all-zero values.
                ArrayList<PutProperty.CreditSupplementsBean> creditSupplements = new ArrayList<>();
                creditSupplements.add(houseProperty);
                creditSupplements.add(carProperty);
                putProperty.setInfoUuid(infoUuid);
                putProperty.setCreditSupplements(creditSupplements);
                presenter.submitProperty(putProperty);
            }
        });
    }

    /**
     * Returns the first problem found as a user-facing message, or an empty string when every
     * check passes. Checks run in a fixed order: house, car, insurance, welfare texts, then income
     * and stock, so fixing one error can reveal the next. For example, houseState 1 with size "2"
     * and worth "500" stops at the house value under-1000 message before the sale question is
     * checked.
     */
    private String validateInput() {
        //        房产
        if (houseState == noneValue) {
            return "请选择是否有房产";
        }
        if (houseState == oneValue) {
            String houseSizeStr = mMvHousesSize.getContent();
            String houseWorthStr = mMvHousesWorth.getContent();
            String houseSizeStatusStr = mMvHousesSizeStatus.getContent();
            String houseWorthStatusStr = mMvHousesWorthStatus.getContent();
            if (TextUtils.isEmpty(houseSizeStr)) {
                return "请填写房产数量";
            }
            if (!AppHelper.isNumeric(houseSizeStr)) {
                return "房产数量需要为数字";
            }
            if (TextUtils.isEmpty(houseWorthStr)) {
                return "请填写房产价值";
            }
            if (!AppHelper.isNumeric(houseWorthStr)) {
                return "房产价值需要为数字";
            }
            if (Integer.parseInt(houseWorthStr) < 1000) {
                return "房产价值不可小于1000，请重新填写";
            }
            // The sale question is only required once the user has said they own a house.
            if (houseSaleState == noneValue) {
                return "请选择是否变卖房产";
            }
            // Sold (1) and being sold (2) both need a count and a value; not selling (0) skips
            // these checks.
            if (houseSaleState == thirdValue || houseSaleState == oneValue) {
                if (TextUtils.isEmpty(houseSizeStatusStr)) {
                    return "请填写变卖房产数量";
                }
                if (!AppHelper.isNumeric(houseSizeStatusStr)) {
                    return "变卖房产数量需要为数字";
                }
                if (TextUtils.isEmpty(houseWorthStatusStr)) {
                    return "请填写变卖房产价值";
                }
                if (!AppHelper.isNumeric(houseWorthStatusStr)) {
                    return "变卖房产价值需要为数字";
                }
                if (Integer.parseInt(houseWorthStatusStr) < 1000) {
                    return "变卖房产价值不可小于1000，请重新填写";
                }
                // The sale count is checked against the owned count: owning "2" and selling "3"
                // returns the too-many message, while equal counts pass.
                if (Integer.parseInt(houseSizeStatusStr) > Integer.parseInt(houseSizeStr)) {
                    return "变卖房产数量不可高于房产数量";
                }
            }
        }
        //        车辆
        if (carState == noneValue) {
            return "请选择是否有车辆";
        }
        // Same sequence of checks as the house block, applied to the car inputs and carSaleState.
        if (carState == oneValue) {
            String carSizeStr = mMvCarSize.getContent();
            String carWorthStr = mMvCarWorth.getContent();
            String carSizeStatusStr = mMvCarSizeStatus.getContent();
            String carWorthStatusStr = mMvCarWorthStatus.getContent();
            if (TextUtils.isEmpty(carSizeStr)) {
                return "请填写车辆数量";
            }
            if (!AppHelper.isNumeric(carSizeStr)) {
                return "车辆数量需要为数字";
            }
            if (TextUtils.isEmpty(carWorthStr)) {
                return "请填写车辆价值";
            }
            if (!AppHelper.isNumeric(carWorthStr)) {
                return "车辆价值需要为数字";
            }
            if (Integer.parseInt(carWorthStr) < 1000) {
                return "车辆价值不可小于1000，请重新填写";
            }//车辆
            if (carSaleState == noneValue) {
                return "请选择是否变卖车辆";
            }
            if (carSaleState == oneValue || carSaleState == thirdValue) {
                if (TextUtils.isEmpty(carSizeStatusStr)) {
                    return "请填写变卖车辆数量";
                }
                if (!AppHelper.isNumeric(carSizeStatusStr)) {
                    return "变卖车辆数量需要为数字";
                }
                if (TextUtils.isEmpty(carWorthStatusStr)) {
                    return "请填写变卖车辆价值";
                }
                if (!AppHelper.isNumeric(carWorthStatusStr)) {
                    return "变卖车辆价值需要为数字";
                }
                if (Integer.parseInt(carWorthStatusStr) < 1000) {
                    return "变卖车辆价值不可小于1000，请重新填写";
                }
                if (Integer.parseInt(carSizeStatusStr) > Integer.parseInt(carSizeStr)) {
                    return "变卖车辆数量不可高于车辆数量";
                }
            }
        }
        // Both insurance questions are required. The welfare questions are not, but each needs its
        // text when answered yes.
        if (healthInsuranceState == noneValue) {
            return "请选择是否按时缴纳医保";
        }
        if (commercialInsuranceState == noneValue) {
            return "请选择是否购买商业重大疾病保险";
        }
        if (livingSecurityState == oneValue && TextUtils.isEmpty(mEtLivingSecurity.getText().toString())) {
            return "请填写享有低保的情况";
        }
        if (govReliefState == oneValue && TextUtils.isEmpty(mEtGovRelief.getText().toString())) {
            return "请填写享有政府救助的情况";
        }
        // Income and stock are optional: an empty field passes, and only non-empty text must
        // satisfy AppHelper.isNumeric.
        String homeIncome = mMvHomeIncome.getContent();
        String homeStock = mMvHomeStock.getContent();
        if (!TextUtils.isEmpty(homeIncome) && !AppHelper.isNumeric(homeIncome)) {
            return "年收入价值需要为数字";
        }
        if (!TextUtils.isEmpty(homeStock) && !AppHelper.isNumeric(homeStock)) {
            return "金融资产价值需要为数字";
        }
        return "";
    }

    /**
     * Builds the house entry with property type 1. With houseState 1, blank inputs become "0" and
     * an unanswered sale state is sent as 0. Sale count and value are copied only for states 1 and
     * 2, and are "0" otherwise. Any other houseState yields an entry of all zeros.
     */
    private PutProperty.CreditSupplementsBean buildHouseProperty() {
        PutProperty.CreditSupplementsBean houseProperty = new PutProperty.CreditSupplementsBean();
        houseProperty.setPropertyType(1);
        if (houseState == oneValue) {
            houseProperty.setCount(TextUtils.isEmpty(mMvHousesSize.getContent()) ? "0" : mMvHousesSize.getContent());
            houseProperty.setTotalValue(TextUtils.isEmpty(mMvHousesWorth.getContent()) ? "0" : mMvHousesWorth.getContent());
            houseProperty.setPropertySaleStatus(houseSaleState == noneValue ? zeroValue : houseSaleState);
            if (houseSaleState == noneValue || houseSaleState == falseValue) {
                houseProperty.setSellCount("0");
                houseProperty.setSaleValue("0");
            } else {
                houseProperty.setSellCount(TextUtils.isEmpty(mMvHousesSizeStatus.getContent()) ? "0" : mMvHousesSizeStatus.getContent());
                houseProperty.setSaleValue(TextUtils.isEmpty(mMvHousesWorthStatus.getContent()) ? "0" : mMvHousesWorthStatus.getContent());
            }
        } else {
            houseProperty.setCount("0");
            houseProperty.setTotalValue("0");
            houseProperty.setPropertySaleStatus(0);
            houseProperty.setSellCount("0");
            houseProperty.setSaleValue("0");
        }
        return houseProperty;
    }

    /**
     * Car counterpart of buildHouseProperty, using property type 2 with the car inputs and states.
     */
    private PutProperty.CreditSupplementsBean buildCarProperty() {
        PutProperty.CreditSupplementsBean carProperty = new PutProperty.CreditSupplementsBean();
        carProperty.setPropertyType(2);
        if (carState == oneValue) {
            carProperty.setCount(TextUtils.isEmpty(mMvCarSize.getContent()) ? "0" : mMvCarSize.getContent());
            carProperty.setTotalValue(TextUtils.isEmpty(mMvCarWorth.getContent()) ? "0" : mMvCarWorth.getContent());
            carProperty.setPropertySaleStatus(carSaleState == noneValue ? zeroValue : carSaleState);
            if (carSaleState == noneValue || carSaleState == falseValue) {
                carProperty.setSellCount("0");
                carProperty.setSaleValue("0");
            } else {
                carProperty.setSellCount(TextUtils.isEmpty(mMvCarSizeStatus.getContent()) ? "0" : mMvCarSizeStatus.getContent());
                carProperty.setSaleValue(TextUtils.isEmpty(mMvCarWorthStatus.getContent()) ? "0" : mMvCarWorthStatus.getContent());
            }
        } else {
            carProperty.setCount("0");
            carProperty.setTotalValue("0");
            carProperty.setPropertySaleStatus(0);
            carProperty.setSellCount("0");
            carProperty.setSaleValue("0");
        }
        return carProperty;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void loadData() {
        // Reads the two extras written by start. Without an Intent nothing is loaded and infoUuid
        // stays null. The tip view is only shown for pre-audit launches, and the presenter is
        // asked to load saved answers for this id.
        super.loadData();
        Intent intent = getIntent();
        if (intent != null) {
            infoUuid = intent.getStringExtra("infoUuid");
            isFromPreAudit = intent.getBooleanExtra("isFromPreAudit", false);
            if (isFromPreAudit) {
                mTvH5Tip.setVisibility(View.VISIBLE);
            }
            presenter.loadCache(infoUuid);
        }
    }

    @Override
    public void showCache(PropertyCache data) {
        commercialInsuranceState = data.getCommercialInsurance();
        healthInsuranceState = data.getHealthInsurance();
        livingSecurityState = data.getLivingSecurity();
        govReliefState = data.getGovRelief();
        mEtLivingSecurity.setText(data.getLivingSecurityText());
        mEtGovRelief.setText(data.getGovReliefText());
        // Income and stock are only shown when above zero, so a stored "0" (what submit sends for
        // a blank) comes back as an empty field.
        if (Integer.parseInt(data.getHomeIncome()) > 0) {
            mMvHomeIncome.setContent(data.getHomeIncome());
        }
        if (Integer.parseInt(data.getHomeStock()) > 0) {
            mMvHomeStock.setContent(data.getHomeStock());
        }
        // Selectors are only set for answered questions; a noneValue leaves the widget untouched
        // and the question still counts as unanswered.
        if (commercialInsuranceState != noneValue) {
            mRbvCommercialInsurance.setResult(commercialInsuranceState == oneValue);
        }
        if (healthInsuranceState != noneValue) {
            mRbvHealthInsurance.setResult(healthInsuranceState == oneValue);
        }
        if (govReliefState != noneValue) {
            mRbvGovRelief.setResult(govReliefState == oneValue);
        }
        if (livingSecurityState != noneValue) {
            mRbvLivingSecurity.setResult(livingSecurityState == oneValue);
        }
        if (!EmptyUtils.isCollectionEmpty(data.getCreditSupplements())) {
            for (PropertyCache.CreditSupplementsBean supplement : data.getCreditSupplements()) {
                // Type 1 is the house entry, and every other type is treated as the car.
                if (supplement.getPropertyType() == 1) {
                    String count = supplement.getCount();
                    if (!TextUtils.isEmpty(count)) {
                        // A positive count restores yes together with the count and value, and
                        // zero restores no. An empty count also restores no, but it leaves the
                        // sale state and block visibility unchanged.
                        if (Integer.parseInt(count) > 0) {
                            houseState = oneValue;
                            mLlHouse.setVisibility(View.VISIBLE);
                            mRbvHouse.setResult(true);
                            mMvHousesSize.setContent(supplement.getCount());
                            mMvHousesWorth.setContent(supplement.getTotalValue());
                        } else {
                            houseState = zeroValue;
                            mLlHouse.setVisibility(View.GONE);
                            mRbvHouse.setResult(false);
                        }
                        // Saved sale codes map back to selector positions in reverse of the
                        // listener. Code 0 goes to position 2 with the status block hidden, 1 goes
                        // to position 0 and 2 goes to position 1, and the last two also fill in
                        // the sale count and value. Any other code is kept in the field but
                        // changes no widget.
                        houseSaleState = supplement.getPropertySaleStatus();
                        switch (houseSaleState) {
                            case 0:
                                mRbvHouseStatus.setStatus(2);
                                mLlHouseStatus.setVisibility(View.GONE);
                                break;
                            case 1:
                                mLlHouseStatus.setVisibility(View.VISIBLE);
                                mRbvHouseStatus.setStatus(0);
                                mMvHousesSizeStatus.setContent(supplement.getSellCount());
                                mMvHousesWorthStatus.setContent(supplement.getSaleValue());
                                break;
                            case 2:
                                mLlHouseStatus.setVisibility(View.VISIBLE);
                                mRbvHouseStatus.setStatus(1);
                                mMvHousesSizeStatus.setContent(supplement.getSellCount());
                                mMvHousesWorthStatus.setContent(supplement.getSaleValue());
                                break;
                        }
                    } else {
                        houseState = zeroValue;
                        mRbvHouse.setResult(false);
                    }
                } else {
                    // The car branch mirrors the house branch, using carState, carSaleState and
                    // the car widgets.
                    String count = supplement.getCount();
                    if (!TextUtils.isEmpty(count)) {
                        if (Integer.parseInt(count) > 0) {
                            carState = oneValue;
                            mLlCar.setVisibility(View.VISIBLE);
                            mRbvCar.setResult(true);
                            mMvCarSize.setContent(supplement.getCount());
                            mMvCarWorth.setContent(supplement.getTotalValue());
                        } else {
                            carState = zeroValue;
                            mLlCar.setVisibility(View.GONE);
                            mRbvCar.setResult(false);
                        }
                        carSaleState = supplement.getPropertySaleStatus();
                        switch (carSaleState) {
                            case 0:
                                mRbvCarStatus.setStatus(2);
                                mLlCarStatus.setVisibility(View.GONE);
                                break;
                            case 1:
                                mLlCarStatus.setVisibility(View.VISIBLE);
                                mRbvCarStatus.setStatus(0);
                                mMvCarSizeStatus.setContent(supplement.getSellCount());
                                mMvCarWorthStatus.setContent(supplement.getSaleValue());
                                break;
                            case 2:
                                mLlCarStatus.setVisibility(View.VISIBLE);
                                mRbvCarStatus.setStatus(1);
                                mMvCarSizeStatus.setContent(supplement.getSellCount());
                                mMvCarWorthStatus.setContent(supplement.getSaleValue());
                                break;
                        }
                    } else {
                        carState = zeroValue;
                        mRbvCar.setResult(false);
                    }
                }
            }
        }

        // Reject notes are pulled from rejectDetails by AppHelper under the keys 55, 56, 57 and
        // 54; the first two are joined into one economic note.
        Object rejectDetails = data.getRejectDetails();
        String rejectEconomic = AppHelper.extractJsonArrayText(rejectDetails, 55);
        String rejectDetail = AppHelper.extractJsonArrayText(rejectDetails, 56);
        String rejectCreditItem = AppHelper.extractJsonArrayText(rejectDetails, 57);
        String rejectProtectList = AppHelper.extractJsonArrayText(rejectDetails, 54);
        String rejectEcnomicContet = "";
        if (!TextUtils.isEmpty(rejectEconomic)) {
            rejectEcnomicContet +=(rejectEconomic);
        }
        // The second part is always preceded by a newline, so if only it is present the economic
        // note starts with a blank line.
        if (!TextUtils.isEmpty(rejectDetail)) {
            rejectEcnomicContet +=("\n" + rejectDetail);
        }
        // Each reject view is only made visible when it has text. None is hidden here, so an empty
        // result leaves its view as the layout set it.
        if (!TextUtils.isEmpty(rejectEcnomicContet)) {
            mTvRejectEconomic.setVisibility(View.VISIBLE);
            mTvRejectEconomic.setText(rejectEcnomicContet);
        }
        if (!TextUtils.isEmpty(rejectCreditItem)) {
            mTvRejectCreditItem.setVisibility(View.VISIBLE);
            mTvRejectCreditItem.setText(rejectCreditItem);
        }
        if (!TextUtils.isEmpty(rejectProtectList)) {
            mTvRejectProtectList.setVisibility(View.VISIBLE);
            mTvRejectProtectList.setText(rejectProtectList);
        }

    }

    /**
     * Launch helper that writes the infoUuid and isFromPreAudit extras that loadData reads back.
     */
    public static void start(Context context, String infoUuid, boolean isFromPreAudit) {
        Intent intent = new Intent(context, PropertyActivity.class);
        intent.putExtra("infoUuid", infoUuid);
        intent.putExtra("isFromPreAudit", isFromPreAudit);
        context.startActivity(intent);
    }

}
