/*
 * Loads and saves payee details for a PayeeView in three forms: personal, hospital and
 * organisation. Each submit method first runs its check method. A non-empty message is shown as a
 * toast and reported as a click event with the location and record id, and the submission stops
 * there. Otherwise the bean is serialized with Gson, the loading indicator is shown, and the JSON
 * goes to that form's core-service endpoint, with loading hidden when the call finishes. The two
 * load methods fetch a cached check result and the saved payee without touching the loading
 * indicator.
 */
package app.payee;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.CommonPutBean;
import com.fendetor.aixinchou.model.PayeeBean;
import com.fendetor.aixinchou.model.PutHosBean;
import com.fendetor.aixinchou.model.PutOrgBean;
import com.fendetor.aixinchou.model.PutPersonBean;

import app.ad.ServiceManager;
import mvp.PresenterBase;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

public class PayeePresenter extends PresenterBase<PayeeView> {


    public PayeePresenter() {

    }


    /**
     * Null data is ignored, so the view keeps whatever it showed before.
     */
    public void loadCheckBean(String uuid) {
        ServiceManager.getCoreService().getCheckCache(uuid).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<CheckBeanCache>>() {
                    @Override
                    public void onNextExt(BaseModel<CheckBeanCache> data) {
                        super.onNextExt(data);
                        if (data.data != null) {
                            getView().showCheckResult(data.data);
                        }
                    }
                });
    }

    public void loadPayee(String uuid) {
        ServiceManager.getCoreService().getPayee(uuid).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<PayeeBean>>() {
                    @Override
                    public void onNextExt(BaseModel<PayeeBean> data) {
                        super.onNextExt(data);
                        if (data.data != null) {
                            getView().showPayee(data.data);
                        }
                    }
                });
    }

    /**
     * A validation failure never reaches the network, and the toast text also becomes the reported
     * "case" value.
     */
    public void submitHospital(PutHosBean data) {

        String checkResult = checkHospital(data);
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.show(checkResult);
            CustomParams params = new CustomParams()
                    .addParam("infoUuid",data.getInfoUuid())
                    .addParam("case",checkResult)
                    .addParam("latitude", MainApplication.sLatitude)
                    .addParam("longitude", MainApplication.sLongitude)
                    .addParam("pageName","PayeeActivity");
            // All three submit methods use the same event id and page name, so their reports
            // differ only by infoUuid and case.
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101688",params);
            return;
        }

        String jsonString = new Gson().toJson(data);

        getView().showLoading(true);
        // Hospital data goes to submitForm. onHospitalSaved fires for any response that reaches
        // onNextExt, whatever its payload.
        ServiceManager.getCoreService().submitForm(jsonString).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<Object>>() {

                    @Override
                    public void onNextExt(BaseModel<Object> data) {
                        super.onNextExt(data);
                        getView().onHospitalSaved();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        getView().showLoading(false);
                    }
                });


    }

    public void submitOrg(PutOrgBean data) {

        String checkResult = checkOrg(data);
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.show(checkResult);
            CustomParams params = new CustomParams()
                    .addParam("infoUuid",data.getInfoUuid())
                    .addParam("case",checkResult)
                    .addParam("latitude", MainApplication.sLatitude)
                    .addParam("longitude", MainApplication.sLongitude)
                    .addParam("pageName","PayeeActivity");
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101688",params);
            return;
        }

        String jsonString = new Gson().toJson(data);

        getView().showLoading(true);
        // Organisation data goes to removeRecord, and onOrgSaved fires regardless of the payload.
        ServiceManager.getCoreService().removeRecord(jsonString).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<Object>>() {

                    @Override
                    public void onNextExt(BaseModel<Object> data) {
                        super.onNextExt(data);
                        getView().onOrgSaved();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        getView().showLoading(false);
                    }
                });

    }

    public void submitPerson(PutPersonBean data) {
        String checkResult = checkPerson(data);
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.show(checkResult);

            CustomParams params = new CustomParams()
                    .addParam("infoUuid",data.getInfoUuid())
                    .addParam("case",checkResult)
                    .addParam("latitude", MainApplication.sLatitude)
                    .addParam("longitude", MainApplication.sLongitude)
                    .addParam("pageName","PayeeActivity");
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101688",params);
            return;
        }

        String jsonString = new Gson().toJson(data);

        getView().showLoading(true);
        // Person data goes to submitCommonPut.
        ServiceManager.getCoreService().submitCommonPut(jsonString).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<CommonPutBean>>() {

                    @Override
                    public void onNextExt(BaseModel<CommonPutBean> data) {
                        super.onNextExt(data);
                        // Only a non-null payload counts as saved. Otherwise loading is hidden and
                        // no saved callback fires.
                        if (data.data != null) {
                            getView().onPersonSaved();
                        } else {
                            getView().showLoading(false);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        getView().showLoading(false);
                    }
                });
    }


    /**
     * Checks the organisation payee fields.
     *
     * @return the first validation message, or an empty string if all fields are filled
     */
    public String checkOrg(PutOrgBean b) {

        String orgBankBranchName = b.getOrgBankBranchName();
        String orgBankCard = b.getOrgBankCard();
        String orgBankName = b.getOrgBankName();
        String orgMobile = b.getOrgMobile();

        // Fields are checked in order and the first gap wins. For example, a filled name with an
        // empty mobile returns the phone message without looking at the bank fields.
        // TextUtils.isEmpty treats null and "" as empty but not whitespace, so " " passes.
        if (TextUtils.isEmpty(b.getOrgName())) {
            return "请填写组织机构名称";
        } else if (TextUtils.isEmpty(orgMobile)) {
            return "请填写组织机构电话";
        } else if (TextUtils.isEmpty(orgBankName)) {
            return "请选择开户银行";
        } else if ("请选择开户银行".equals(orgBankName)) {
            return "请选择开户银行";
        } else if (TextUtils.isEmpty(orgBankCard)) {
            return "请填写银行卡号";
        } else if (TextUtils.isEmpty(orgBankBranchName)) {
            return "请填写开户支行名称";
        }
        return "";
    }

    /**
     * Checks the personal payee fields.
     *
     * @return the first validation message, or an empty string if all fields are filled
     */
    public String checkPerson(PutPersonBean b) {
        String payeeName = b.getPayeeName();
        String mobile = b.getMobile();
        String bankName = b.getBankName();
        String bankCard = b.getBankCard();
        String idCard = b.getIdCard();

        // The order is name, ID card, mobile, bank, then card; e.g. a name with an empty ID card
        // returns the ID-card message. The ID card, mobile and card number get no format check.
        if (TextUtils.isEmpty(payeeName)) {
            return "请填写收款人姓名";
        } else if (TextUtils.isEmpty(idCard)) {
            return "请填写身份证号码";
        } else if (TextUtils.isEmpty(mobile)) {
            return "请填写手机号码";
        } else if (TextUtils.isEmpty(bankName)) {
            return "请选择开户银行";
        } else if ("请选择开户银行".equals(bankName)) {
            return "请选择开户银行";
        } else if (TextUtils.isEmpty(bankCard)) {
            return "请填写银行卡号";
        }
        return "";
    }

    /**
     * Checks the hospital payee fields.
     *
     * @return the first validation message, or an empty string if all fields are filled
     */
    private String checkHospital(PutHosBean b) {
        String bedNum = b.getBedNum();
        String hospitalizationNum = b.getHospitalizationNum();
        String department = b.getDepartment();
        String hospitalAccountName = b.getHospitalAccountName();
        String hospitalBankBranchName = b.getHospitalBankBranchName();
        String hospitalBankCard = b.getHospitalBankCard();

        // Unlike the other two checks, this one has no bank-name field and no prompt-text check.
        // The department is checked first.
        if (TextUtils.isEmpty(department)) {
            return "请填写医院科室";
        } else if (TextUtils.isEmpty(bedNum)) {
            return "请填写床号";
        } else if (TextUtils.isEmpty(hospitalizationNum)) {
            return "请填写住院号";
        } else if (TextUtils.isEmpty(hospitalAccountName)) {
            return "请填写开户名称";
        } else if (TextUtils.isEmpty(hospitalBankCard)) {
            return "请填写银行卡号";
        } else if (TextUtils.isEmpty(hospitalBankBranchName)) {
            return "请填写开户支行";
        }
        // An empty string means valid, which submitHospital tests with TextUtils.isEmpty.
        return "";
    }

}
