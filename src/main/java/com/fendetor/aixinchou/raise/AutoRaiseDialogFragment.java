/*
 * Shows a bottom-sheet form that collects the details of a fundraising request, checks them and
 * submits them as JSON through the core service. When the view is created, the window is sized and
 * the layout is bound. Once the activity exists, the date and relation pickers are built, province
 * data is parsed from an asset on an IO thread, and the form is refilled from the "raise"
 * preferences. Pickers write their choice both into the matching field view and into member
 * fields. validateInput copies the remaining inputs into members that the submit click reads. When
 * the view is destroyed, the inputs are saved back to the same preferences before the bindings are
 * cleared, and the time spent on screen is reported.
 */
package com.fendetor.aixinchou.raise;

import app.util.DateUtils;
import app.util.FileUtils;
import app.util.ScreenInfo;
import app.util.SpUtils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.model.AutoRaiseResult;
import com.fendetor.aixinchou.model.PutAutoRaise;
import com.fendetor.aixinchou.model.PutBaseInfoTemplateRecord;
import com.fendetor.aixinchou.model.SelectCityBean;
import com.fendetor.aixinchou.view.AutoRaiseInputView;
import com.fendetor.aixinchou.view.AutoRaiseSelectView;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import utils.AppHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import mainthread.MainScheduler;
import scheduler.IoScheduler;

/**
 * The generated binding fills the layout fields during onCreateView, and unbinder.unbind() sets
 * them to null again in onDestroyView, so code that runs later, such as a network callback, must
 * check them before use.
 */
public class AutoRaiseDialogFragment extends DialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.ar_amount)
    AutoRaiseInputView mArAmount;
    @BindView(R.id.ar_raiseRelation)
    AutoRaiseSelectView mArRaiseRelation;
    @BindView(R.id.ar_patientName)
    AutoRaiseInputView mArPatientName;
    @BindView(R.id.ar_diseaseName)
    AutoRaiseInputView mArDiseaseName;
    @BindView(R.id.ar_age)
    AutoRaiseInputView mArAge;
    @BindView(R.id.ar_hometown)
    AutoRaiseSelectView mArHometown;
    @BindView(R.id.ar_sickenDate)
    AutoRaiseSelectView mArSickenDate;
    @BindView(R.id.ar_hospital)
    AutoRaiseInputView mArHospital;
    @BindView(R.id.ar_cost)
    AutoRaiseInputView mArCost;
    @BindView(R.id.ar_fillName)
    AutoRaiseInputView mArFillName;
    /**
     * Holds the binding returned by ButterKnife.bind; calling unbind on it a second time throws.
     */
    Unbinder unbinder;

    /**
     * Built once in onActivityCreated and only shown on click, so the sicken-date click depends on
     * onActivityCreated having run.
     */
    private TimePickerView datePicker;

    /**
     * Built once in onActivityCreated and only shown on click from onViewClicked.
     */
    private OptionsPickerView relationPicker;

    private List<String> relationOptions;

    /**
     * Relation code sent to the server: the picker stores its position plus one, so 本人 at position
     * 0 gives 1 and 其他 at position 7 gives 8; it stays 0 until a choice is made or a saved value
     * is restored.
     */
    private int relationIndex;

    /**
     * First holds the time in milliseconds at which the view was created, then onDestroyView
     * overwrites it with the elapsed time that is reported as stayTime.
     */
    public Long startTime;

    private String raiseRelation;

    /**
     * Three parallel lists for the city picker, indexed by province, then city, then area:
     * cityNames.get(p).get(c) is a city of province cityList.get(p), and areaNames.get(p).get(c)
     * holds that city's areas.
     */
    private List<SelectCityBean> cityList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Set on the main thread from the async load; it is false while loading or after a failed
     * parse, in which case showCityPicker only shows a toast.
     */
    private boolean cityDataLoaded;

    /**
     * Parses the province.json asset with Gson into one SelectCityBean per array element, then
     * builds the nested name lists from them. It runs on an IO thread; a malformed file throws
     * JSONException, which the caller turns into a false result. cityNames and areaNames are
     * appended to, not cleared.
     */
    private void loadCityData() throws JSONException {
        String jsonStr = FileUtils.readAssetFile(getActivity(), "province.json");
        List list = new ArrayList<SelectCityBean>();
        JSONArray array = new JSONArray(jsonStr);
        Gson gson = new Gson();

        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.optJSONObject(i).toString(), SelectCityBean.class));
        }

        // The parsed beans are stored as the first picker level, whose text comes from
        // getPickerViewText.
        cityList = list;
        /**
         * 添加城市数据
         */
        for (int i = 0; i < list.size(); i++) {//遍历省份
            // This local cityList shadows the field and holds only the city names of one province.
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）


            for (int c = 0; c < ((SelectCityBean) list.get(i)).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = ((SelectCityBean) list.get(i)).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(((SelectCityBean) list.get(i)).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            // Each province adds exactly one entry to both cityNames and areaNames, which keeps
            // their indices aligned with cityList.
            cityNames.add(cityList);

            areaNames.add(province_AreaList);
        }
    }

    private String sickenDate;

    private String hometown;

    private String amount;

    private String patientName;

    private String diseaseName;

    /**
     * Writes every field's current text to the "raise" preferences under the keys that
     * restoreState reads back; it reads the bound views, so it must run before they are unbound.
     */
    private void saveState() {

        SpUtils spUtils = SpUtils.getInstance().setSpName("raise");
        spUtils.putString("mArAmount", mArAmount.getContent());
        spUtils.putString("mArDiseaseName", mArDiseaseName.getContent());
        spUtils.putString("mArPatientName", mArPatientName.getContent());
        spUtils.putString("mArRaiseRelation", mArRaiseRelation.getContent());
        spUtils.putInt("mRaiseRelationPut", relationIndex);
        spUtils.putString("mArCost", mArCost.getContent());
        spUtils.putString("mArFillName", mArFillName.getContent());
        spUtils.putString("mArHometown", mArHometown.getContent());
        spUtils.putString("mArSickenDate", mArSickenDate.getContent());
        spUtils.putString("mArAge", mArAge.getContent());
        spUtils.putString("mArHospital", mArHospital.getContent());

    }

    /**
     * Builds a new three-level picker on each click, because the city data may still be loading
     * when the other pickers are set up.
     */
    private void showCityPicker() {

        if (!cityDataLoaded) {
            ToastUtils.show("城市数据加载中");
            return;
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = cityList.size() > 0 ? cityList.get(options1).getPickerViewText() : "";
                String city = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ?
                        cityNames.get(options1).get(options2) : "";

                String area = cityNames.size() > 0 && areaNames.get(options1).size() > 0 && areaNames.get(options1).get(options2).size() > 0 ?
                        areaNames.get(options1).get(options2).get(options3) : "";

                hometown = province + city + area;

                // hometown is kept in a member and also shown in the field; submit reads the field
                // view, not this member.
                mArHometown.setContent(hometown);
            }
        }).setTextColorCenter(0xFF000000).isDialog(true).setThemeColor(0xFFFFAB11).build();

        pvOptions.setPicker(cityList, cityNames, areaNames);
        AppHelper.setupBottomDialog(getActivity(), pvOptions);
        pvOptions.show();
    }

    /**
     * Copies the fields into members used by the submit request and returns false after the first
     * failure, with a toast. The amount must be an integer from 1000 to 1000000 inclusive. Text
     * that is not a number, such as "12.5", shows a toast and returns false.
     */
    private boolean validateInput() {

        // These members are set even when a later check fails. Only amount is trimmed, so a name
        // made only of spaces counts as filled.
        diseaseName = mArDiseaseName.getContent();
        amount = mArAmount.getContent().trim();
        patientName = mArPatientName.getContent();
        raiseRelation = mArRaiseRelation.getContent();

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("目标金额不能为空");
            return false;
        }

        int amountInt;
        try {
            // parseInt also rejects values outside the int range, for example "99999999999", which
            // gets the integer toast rather than the upper-limit one.
            amountInt = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            ToastUtils.show("目标金额必须为整数");
            return false;
        }
        if (amountInt == 0) {
            ToastUtils.show("目标金额不能为0");
            return false;
        }

        // Because the checks run in this order, 500 gets the minimum toast, while 1000 and 1000000
        // both pass.
        if (amountInt < 1000) {
            ToastUtils.show("目标金额不能小于1000");
            return false;
        }

        if (amountInt > 1000000) {
            ToastUtils.show("目标金额不能大于100万");
            return false;
        }

        if (TextUtils.isEmpty(patientName)) {
            ToastUtils.show("患者姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(diseaseName)) {
            ToastUtils.show("疾病名称不能为空");
            return false;
        }

        // raiseRelation is read from the field view, so a relation restored from preferences
        // passes this check without a new pick.
        if (TextUtils.isEmpty(raiseRelation)) {
            ToastUtils.show("请选择为谁筹款");
            return false;
        }

        return true;
    }

    /**
     * Refills the field views from the "raise" preferences; missing keys give empty text and a
     * relation code of 0. It runs in onActivityCreated, after the views are bound.
     */
    private void restoreState() {
        SpUtils spUtils = SpUtils.getInstance().setSpName("raise");
        mArAmount.setContent(spUtils.getString("mArAmount", ""));
        mArDiseaseName.setContent(spUtils.getString("mArDiseaseName", ""));
        mArPatientName.setContent(spUtils.getString("mArPatientName", ""));
        mArRaiseRelation.setContent(spUtils.getString("mArRaiseRelation", ""));
        relationIndex = spUtils.getInt("mRaiseRelationPut", 0);
        mArCost.setContent(spUtils.getString("mArCost", ""));
        mArFillName.setContent(spUtils.getString("mArFillName", ""));
        mArHometown.setContent(spUtils.getString("mArHometown", ""));
        mArSickenDate.setContent(spUtils.getString("mArSickenDate", ""));
        mArAge.setContent(spUtils.getString("mArAge", ""));
        mArHospital.setContent(spUtils.getString("mArHospital", ""));
    }

    /**
     * Runs loadCityData on the IO scheduler and delivers its result on the main thread, so
     * cityDataLoaded is written only on the main thread. Parse errors are caught inside and sent
     * as false rather than through onError.
     */
    private void loadCityDataAsync() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    loadCityData();
                    emitter.onNext(true);
                } catch (Exception e) {
                    emitter.onNext(false);
                }
            }
        }).observeOn(MainScheduler.mainThread())
                .subscribeOn(IoScheduler.ioThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        cityDataLoaded = aBoolean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        cityDataLoaded = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the relation picker with eight fixed choices but does not show it.
     */
    private void showRelationPicker() {

        relationOptions = new ArrayList<>();

        relationOptions.add("本人");
        relationOptions.add("儿子");
        relationOptions.add("女儿");
        relationOptions.add("丈夫");
        relationOptions.add("妻子");
        relationOptions.add("父亲");
        relationOptions.add("母亲");
        relationOptions.add("其他");

        relationPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The picked text goes into raiseRelation and the field view, and the 1-based code
                // goes into relationIndex.
                raiseRelation = relationOptions.get(options1);
                mArRaiseRelation.setContent(raiseRelation);

                relationIndex = options1 + 1;
            }
        }).setThemeColor(0xFFFFAB11).isDialog(true).build();

        relationPicker.setPicker(relationOptions);
        AppHelper.setupBottomDialog(getActivity(), relationPicker);
    }

    /**
     * Builds a date picker with only year, month and day columns; the picked date is formatted
     * with the Y_M_d_CHINESE pattern and written into the field view.
     */
    private void showSickenDatePicker() {

        datePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                sickenDate = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(), date);
                mArSickenDate.setContent(sickenDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(16)
                .setThemeColor(0xFFFFAB11).isDialog(true).build();

        AppHelper.setupBottomDialog(getActivity(), datePicker);
    }

    /**
     * Places the dialog at the bottom, full width, at 90% of the screen height (for example 1800
     * px on a 2000 px screen), with a transparent background and no title. requestFeature must be
     * called before content is added to the window, which is why onCreateView calls this method
     * before inflating.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.windowAnimations = R.style.Animation_Bottom_Rising;
        window.getDecorView().setPadding(0, 0, 0, 0);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = (int) (ScreenInfo.getInstance(getActivity()).getScreenHeight() * 0.9);
        window.setAttributes(wlp);

        getDialog().setCanceledOnTouchOutside(true);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * restoreState needs the views bound in onCreateView, and the pickers must exist before their
     * click cases call show().
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showSickenDatePicker();
        loadCityDataAsync();
        showRelationPicker();
        restoreState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so its window can be configured
        // here.
        setupWindow();
        View view = inflater.inflate(R.layout.fragment_auto_raise, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts the stay timer that onDestroyView turns into a duration, and reports event
        // 101646.
        startTime = System.currentTimeMillis();
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101646", new CustomParams()
                .addParam("pageName", "RaiseActivity"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // saveState reads the bound views, so it has to run before unbind sets them to null.
        saveState();
        unbinder.unbind();
        // Turns the start timestamp into elapsed milliseconds: opened at 10000 and closed at 25000
        // gives 15000, which is reported as stayTime.
        startTime = System.currentTimeMillis() - startTime;
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101681", new CustomParams()
                .addParam("stayTime", startTime + "")
                .addParam("pageName", "RaiseActivity"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the five clickable views wired by the binding; the relation and date cases need the
     * pickers built in onActivityCreated.
     */
    @OnClick({R.id.iv_close, R.id.ar_raiseRelation, R.id.ar_hometown, R.id.ar_sickenDate, R.id.tv_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ar_raiseRelation:
                relationPicker.show();
                break;
            case R.id.ar_hometown:
                showCityPicker();
                break;
            case R.id.ar_sickenDate:
                datePicker.show();
                break;
            case R.id.tv_put:
                // The submit click is reported before validation, so attempts that fail validation
                // are reported too.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101637", new CustomParams()
                        .addParam("pageName", "RaiseActivity"));
                if (validateInput()) {

                    // relationIndex is sent as a string, such as "1" for 本人; the optional fields
                    // are sent as entered, with only age and cost trimmed.
                    PutAutoRaise putAutoRaise = new PutAutoRaise(diseaseName, amount, patientName, relationIndex + "");
                    putAutoRaise.setAge(mArAge.getContent().trim());
                    putAutoRaise.setCost(mArCost.getContent().trim());
                    putAutoRaise.setDisasterDay(mArSickenDate.getContent());
                    putAutoRaise.setHospitalName(mArHospital.getContent());
                    putAutoRaise.setHometown(mArHometown.getContent());
                    putAutoRaise.setName(mArFillName.getContent());

                    // The request is serialized to a JSON string for getAutoRaiseResult; the call
                    // runs on IO and its result is handled on the main thread.
                    String putModelJson = new Gson().toJson(putAutoRaise);

                    ServiceManager.getCoreService().getAutoRaiseResult(putModelJson)
                            .compose(SchedulerTransformers.ioToMain())
                            .subscribe(new BaseObserver<BaseModel<AutoRaiseResult>>() {
                                @Override
                                public void onNextExt(BaseModel<AutoRaiseResult> data) {
                                    super.onNextExt(data);
                                    // The response can arrive after onDestroyView has unbound the
                                    // fields, and the mArAge check skips the update in that case;
                                    // nothing happens either when the response carries no data.
                                    if (data.data != null && mArAge != null) {
                                        PutBaseInfoTemplateRecord putBaseInfoTemplateRecord = new PutBaseInfoTemplateRecord();

                                        putBaseInfoTemplateRecord.setAge(mArAge.getContent().trim());
                                        putBaseInfoTemplateRecord.setAmount(mArAmount.getContent().trim());
                                        putBaseInfoTemplateRecord.setAuthorName(mArDiseaseName.getContent());
                                        putBaseInfoTemplateRecord.setCost(mArCost.getContent().trim());
                                        putBaseInfoTemplateRecord.setDisasterDay(mArSickenDate.getContent());
                                        putBaseInfoTemplateRecord.setDiseaseName(mArDiseaseName.getContent());
                                        putBaseInfoTemplateRecord.setHometown(mArHometown.getContent());
                                        putBaseInfoTemplateRecord.setHospitalName(mArHospital.getContent());
                                        putBaseInfoTemplateRecord.setName(mArFillName.getContent());
                                        putBaseInfoTemplateRecord.setRelationStr(mArRaiseRelation.getContent());

                                        // The validated amount and the record are attached to the
                                        // returned result object before the dialog closes.
                                        AutoRaiseResult autoRaiseResult = data.data;
                                        autoRaiseResult.setAmount(amount);
                                        autoRaiseResult.setPutBaseInfoTemplateRecord(putBaseInfoTemplateRecord);

                                        AutoRaiseDialogFragment.this.dismiss();
                                    }
                                }
                            });
                }
                break;
        }
    }
}
