/*
 * Static helpers for the withdraw form. validateForm checks the fields in a fixed order and
 * returns the first error message. loadCityData builds three-level province, city and area lists
 * for a picker from a JSON asset. showStatusDialog inspects a WithDrawStatusBean and either opens
 * a blocking dialog for the first failing check or reports back through WithDrawCallback. The
 * helpers share no state and take everything they need as arguments. The status checks run in the
 * same order as those in WithDrawSureActivity.
 */
package com.fendetor.aixinchou.withdraw;

import app.util.FileUtils;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.material.MateriaActivity;
import com.fendetor.aixinchou.model.CityPickerBean;
import com.fendetor.aixinchou.model.SelectCityBean;
import com.fendetor.aixinchou.model.WithDrawStatusBean;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.util3.AppContext;

import java.util.ArrayList;

import app.image.ImageSelectAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppHelper;

/**
 * 提现表单验证与工具方法 Helper 类
 */
public class WithDrawFormHelper {

    /**
     * 提现状态检查回调
     */
    public interface WithDrawCallback {
        /**
         * Called with a non-empty reject reason before any other status check runs. The dialogs
         * that follow can still appear afterwards.
         */
        void onRejected(String reason);
        /**
         * Called only when every earlier check passed and the apply-draw status equals 2.
         */
        void onDrawAllowed();
    }

    /**
     * 校验表单输入，返回错误提示信息
     *
     * @param useFend  资金用途
     * @param diagnose 病症诊断
     * @return 校验通过返回空字符串，否则返回对应错误提示
     */
    public static String validateForm(String stopReason,String useFend, String diagnose, String area, String areaTxt,
                                       String name, String call, String relation, boolean allowCloseProject, ImageSelectAdapter adapter) {
        // The stop reason is checked only when allowCloseProject is false; it must then be
        // non-empty and at least 10 characters long. When allowCloseProject is true the check is
        // skipped entirely.
        if (!allowCloseProject) {
            if (TextUtils.isEmpty(stopReason))
                return AppContext.getString(R.string.sdchou_withdraw_stop_reason);
            if (stopReason.length()<10)
                return AppContext.getString(R.string.sdchou_withdraw_min_input_stop_reason);
        }
        // Checks run in field order and return on the first failure, so the user sees one message
        // at a time. For example, an empty useFend together with an empty diagnose yields only the
        // use-of-funds message.
        if (TextUtils.isEmpty(useFend)){
            return AppContext.getString(R.string.sdchou_withdraw_do);
        }
        // TextUtils.isEmpty above also catches null, so length() never sees a null here. length()
        // counts UTF-16 chars, so ten Chinese characters meet the limit.
        if (useFend.length()<10){
            return AppContext.getString(R.string.sdchou_withdraw_min_input_use_fund);
        }
        if (TextUtils.isEmpty(diagnose)){
            return AppContext.getString(R.string.sdchou_withdraw_diagnose);
        }
        if (diagnose.length()<10){
            return AppContext.getString(R.string.sdchou_withdraw_min_input_patient_reason);
        }
        if (TextUtils.isEmpty(area)){
            return AppContext.getString(R.string.sdchou_withdraw_select_area);
        }
        if (TextUtils.isEmpty(areaTxt)){
            return AppContext.getString(R.string.sdchou_withdraw_select_area_detail);
        }
        // The detailed address text needs at least 3 characters.
        if (areaTxt.length()<3){
            return AppContext.getString(R.string.sdchou_withdraw_min_area_txt);
        }
        if (TextUtils.isEmpty(name)){
            return AppContext.getString(R.string.sdchou_withdraw_name);
        }
        if (TextUtils.isEmpty(call)){
            return AppContext.getString(R.string.sdchou_withdraw_call);
        }
        // The phone must be all digits according to AppHelper.isNumeric and at least 11 characters
        // long. A 10-digit string gets the mobile-number hint, while 11 or more digits pass, since
        // no maximum length is checked.
        if (!AppHelper.isNumeric(call)){
            return AppContext.getString(R.string.sdchou_withdraw_call_number);
        }
        if (call.length()<11){
            return AppContext.getString(R.string.sdchou_login_input_right_mobile_hint);
        }
        if (TextUtils.isEmpty(relation)){
            return AppContext.getString(R.string.sdchou_withdraw_relation);
        }
        // This check runs last, so an unfinished image upload is reported only after every text
        // field is valid. adapter is dereferenced here and must not be null.
        if (!adapter.isAllUploaded()){
            return AppContext.getString(R.string.sdchou_uploading);
        }
        // An empty string, never null, signals that every check passed.
        return "";
    }


    /**
     * Returns a cold Observable: the asset is read and parsed only on subscription, on whichever
     * thread subscribes, and the stream emits either one CityPickerBean or one error.
     */
    public static Observable<CityPickerBean> loadCityData(ActivityDelegate activity) {
        return Observable.create(new ObservableOnSubscribe<CityPickerBean>() {
            @Override
            public void subscribe(ObservableEmitter<CityPickerBean> emitter) throws Exception {
                try {
                    // 加载assets下面的省市区json数据
                    String jsonData = FileUtils.readAssetFile(activity.getActivity(), "province.json");
                    // 解析json数据
                    ArrayList<SelectCityBean> provincesBeanList = new ArrayList<>();
                    // Each array element is a province object, which Gson converts to a
                    // SelectCityBean through its JSON text.
                    JSONArray array = new JSONArray(jsonData);
                    Gson gson = new Gson();
                    // If an element is not an object, optJSONObject returns null and the following
                    // toString throws; the catch below turns that into onError.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        SelectCityBean cityBean = gson.fromJson(object.toString(), SelectCityBean.class);
                        provincesBeanList.add(cityBean);
                    }

                    // 城市列表
                    ArrayList<ArrayList<String>> cityList = new ArrayList<>();

                    // 地区列表
                    ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

                    // Builds lists indexed in parallel with provincesBeanList. For example, a
                    // province 0 with cities A and B gives cityList[0] = [A, B] and areaList[0] =
                    // [areas of A, areas of B].
                    for (int i = 0; i < provincesBeanList.size(); i++) {

                        // 加入城市数据
                        ArrayList<String> CityArrayList = new ArrayList<>();

                        // 加入地区数据
                        ArrayList<ArrayList<String>> areaAraryList = new ArrayList<>();
                        for (int j = 0; j < provincesBeanList.get(i).getCityList().size(); j++) {
                            CityArrayList.add(provincesBeanList.get(i).getCityList().get(j).getName());
                            ArrayList<String> areas = new ArrayList<>();
                            // The area names are added to a fresh list rather than sharing the
                            // bean's list object.
                            areas.addAll(provincesBeanList.get(i).getCityList().get(j).getArea());

                            areaAraryList.add(areas);
                        }
                        cityList.add(CityArrayList);
                        areaList.add(areaAraryList);
                    }
                    CityPickerBean bean = new CityPickerBean();
                    bean.setmCity1Itemes(provincesBeanList);
                    bean.setmCity2Itemes(cityList);
                    bean.setmCity3Itemes(areaList);
                    // Only one item is emitted, holding all three levels.
                    emitter.onNext(bean);
                } catch (Exception e) {
                    // Any read, parse or null error ends the stream through onError instead of
                    // escaping from subscribe.
                    emitter.onError(e);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The order of checks matters. The reject-reason callback fires first. Then a status other
     * than 2, an amount that is not positive, or a refund status of 1 or 2 each shows a dialog and
     * returns. onDrawAllowed runs only if none of these fired and applyDrawStatus is 2. For
     * example, status 2 with amount 0 shows the no-money dialog and never looks at the refund or
     * draw status.
     */
    public static void showStatusDialog(final WithDrawStatusBean bean, final ActivityDelegate activity, final String infoUuid, WithDrawCallback callback){
        String rejectReason = bean.getRejectReason();
        // There is no return after this callback, so a rejected bean can still fall through to a
        // dialog or to onDrawAllowed.
        if (!TextUtils.isEmpty(rejectReason)){
            callback.onRejected(rejectReason);
        }
        // getBaseInfo() is dereferenced without a check, so bean and its base info must both be
        // non-null.
        if (2 != bean.getBaseInfo().getStatus()){
            AlertDialog dialog = new AlertDialog.Builder(activity.getActivity())
                    .setTitle(AppContext.getString(R.string.sdchou_withdraw_dialog_reject_title))
                    .setPositiveButton(AppContext.getString(R.string.sdchou_withdraw_dialog_reject_pb), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MateriaActivity.launch(activity.getActivity(),infoUuid);
                        }
                    }).create();
            // Touching outside does not dismiss the dialog, though back can still cancel it
            // because setCancelable keeps its default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        if (bean.getBaseInfo().getAmount()<=0){
            AlertDialog dialog = new AlertDialog.Builder(activity.getActivity())
                    .setTitle(AppContext.getString(R.string.sdchou_withdraw_dialog_no_moeny_title))
                    .setPositiveButton(AppContext.getString(R.string.sdchou_withdraw_dialog_no_moeny_pb), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens a web page whose address is a fixed base path followed by
                            // infoUuid.
                            SdChouWebActivity.start(activity.getActivity(),"https://www.charity-platform.example/cf/contribute/" + infoUuid);
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        String applyRefundStatus = bean.getApplyRefundStatus();
        if (!TextUtils.isEmpty(applyRefundStatus)){
            // An empty or null refund status skips this check. A non-numeric value makes parseInt
            // throw NumberFormatException out of this method.
            int result = Integer.parseInt(applyRefundStatus);
            if (result ==1 || result ==2){
                AlertDialog dialog = new AlertDialog.Builder(activity.getActivity())
                        .setTitle(AppContext.getString(R.string.sdchou_withdraw_dialog_withdrawed_title))
                        .setPositiveButton(AppContext.getString(R.string.sdchou_withdraw_dialog_withdrawed_pb), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SdChouWebActivity.start(activity.getActivity(),"https://www.charity-platform.example/cf/contribute/" + infoUuid);
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
        }
        //提现是否已被打开
        int applyDrawStatus = bean.getApplyDrawStatus();
        // Any other value ends the method with no dialog and no callback.
        if (applyDrawStatus == 2){
            callback.onDrawAllowed();
        }
    }
}
