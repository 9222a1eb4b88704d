/*
 * Drives a check form: it loads a cached draft from the core service, validates and submits a new
 * check or a change, and reports the outcome back through CheckView. Each submit path runs its
 * validator first. A non-empty message is shown as a toast and sent as a click business report
 * with the input, the location and the page name, and no request is sent. Otherwise the bean gets
 * its derived fields, is serialized with Gson and posted, and a BaseObserver's onNextExt hands the
 * response to the view.
 */
package app.check;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.model.CheckBean;
import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.PutChangeCheckBean;
import com.fendetor.aixinchou.model.PutCheckBean;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import mvp.PresenterBase;

import utils.AppHelper;

public class CheckPresenter extends PresenterBase<CheckView>{
    /**
     * Asks the core service for the cached form for param and passes it to showCache; a response
     * with null data leaves the view untouched.
     */
    public void loadCheckBean(String param) {
        ServiceManager.getCoreService().getCheckCache(param)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new com.zenvotia.base.net.BaseObserver<com.zenvotia.module.common.model.BaseModel<CheckBeanCache>>() {
                    @Override
                    public void onNextExt(com.zenvotia.module.common.model.BaseModel<CheckBeanCache> baseModel) {
                        super.onNextExt(baseModel);
                        if (null != baseModel.data) {
                            getView().showCache(baseModel.data);
                        }
                    }
                });
    }

    public void submitCheck(PutCheckBean putCheckBean) {
        // 校验输入
        String validate = validateCheck(putCheckBean);

        if (!TextUtils.isEmpty(validate)) {
            ToastUtils.show(validate);
            // The failure is reported at once, with the validator's message as cause and the
            // bean's toString as userInput, so the report shows which rule stopped the submit.
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "102050",
                    new CustomParams()
                            .addParam("cause", validate)
                            .addParam("userInput", putCheckBean.toString())
                            .addParam("latitude", MainApplication.sLatitude)
                            .addParam("longitude", MainApplication.sLongitude)
                            .addParam("pageName", "CheckActivity"));
            return;
        }
        // Platform and channel are set only after validation passes, so they never appear in the
        // userInput of a failure report.
        putCheckBean.setPlatform(AppHelper.getPlatformCode());
        putCheckBean.setChannelTypeName("individual");
        // patientHasIdCard is derived from the id type rather than taken from the form: type 2,
        // which the validator treats as the birth-certificate case, gives 0, and any other type
        // gives 1.
        if (putCheckBean.getPatientIdType() == 2) {
            putCheckBean.setPatientHasIdCard(0);
        } else {
            putCheckBean.setPatientHasIdCard(1);
        }
        // The loading indicator is shown only once validation has passed; onFinished below hides
        // it again.
        getView().showLoading(true);
        String json = new Gson().toJson(putCheckBean);
        ServiceManager.getCoreService().getCheckBean(json)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new com.zenvotia.base.net.BaseObserver<com.zenvotia.module.common.model.BaseModel<CheckBean>>() {
                    @Override
                    public void onNextExt(com.zenvotia.module.common.model.BaseModel<CheckBean> checkBeanBaseModel) {
                        super.onNextExt(checkBeanBaseModel);
                        if (null != checkBeanBaseModel.data) {
                            getView().showCheckResult(checkBeanBaseModel.data);
                        }
                    }

                    // Hides the indicator shown before the request, whether or not the response
                    // carried data.
                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        getView().showLoading(false);
                    }
                });
    }

    /**
     * Follows the same flow as submitCheck for an edit, except that no platform or channel is set,
     * no loading indicator is shown, and any response, even one with null data, ends in
     * onCheckSuccess.
     */
    public void submitChange(PutChangeCheckBean putChangeCheckBean) {
        // 校验输入
        String validate = validateChange(putChangeCheckBean);

        if (!TextUtils.isEmpty(validate)) {
            ToastUtils.show(validate);
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "102050",
                    new CustomParams()
                            .addParam("cause", validate)
                            .addParam("userInput", putChangeCheckBean.toString())
                            .addParam("latitude", MainApplication.sLatitude)
                            .addParam("longitude", MainApplication.sLongitude)
                            .addParam("pageName", "CheckActivity"));
            return;
        }
        if (putChangeCheckBean.getPatientIdType() == 2) {
            putChangeCheckBean.setPatientHasIdCard(0);
        } else {
            putChangeCheckBean.setPatientHasIdCard(1);
        }
        String json = new Gson().toJson(putChangeCheckBean);
        ServiceManager.getCoreService().submitParam(json)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new com.zenvotia.base.net.BaseObserver<com.zenvotia.module.common.model.BaseModel<Object>>() {
                    @Override
                    public void onNextExt(com.zenvotia.module.common.model.BaseModel<Object> baseModel) {
                        super.onNextExt(baseModel);
                        getView().onCheckSuccess();
                    }
                });
    }


    /**
     * 校验提交的信息
     *
     * @return 校验不通过时的提示信息，通过时为空串
     */
    public String validateCheck(PutCheckBean putCheckBean) {
        // Rules are checked in order and the first failure returns its message. For example, a
        // non-SELF form missing both the initiator name and the patient name reports only the
        // initiator name. SELF needs just the patient name and id card; other relations need the
        // initiator's name and id, the patient name, and either a birth certificate (id type 2) or
        // a patient id card.
        if ("SELF".equals(putCheckBean.getRelType())) {
            String patientName = putCheckBean.getPatientRealName();
            String patientIdNo = putCheckBean.getPatientIdCard();
            if (TextUtils.isEmpty(patientName)) {
                return "请填写患者姓名";
            }
            if (TextUtils.isEmpty(patientIdNo)) {
                return "请填写身份证号码";
            }
        } else {
            String patientName = putCheckBean.getPatientRealName();
            String patientIdNo = putCheckBean.getPatientIdCard();
            String selfName = putCheckBean.getSelfRealName();
            String selfIdNo = putCheckBean.getSelfIdCard();

            String patientBornCard = putCheckBean.getPatientBornCard();
            if (TextUtils.isEmpty(selfName)) {
                return "请填写发起人姓名";
            }
            if (TextUtils.isEmpty(selfIdNo)) {
                return "请填写身份证号码";
            }
            if (TextUtils.isEmpty(patientName)) {
                return "请填写患者姓名";
            }
            // Id type 2 requires a non-empty alphanumeric birth certificate number instead of an
            // id card, and the duplicate id check is then skipped.
            if (putCheckBean.getPatientIdType() == 2) {
                if (TextUtils.isEmpty(patientBornCard)) {
                    return "请填写出生证号";
                }
                if (!AppHelper.isAlphanumeric(patientBornCard)) {
                    return "请填写正确的出生证号";
                }
            } else {
                if (TextUtils.isEmpty(patientIdNo)) {
                    return "请填写身份证号码";
                }

                // patientIdNo cannot be null here, because the empty check above returns for null
                // as well as empty; the comparison is exact and case-sensitive.
                if (patientIdNo.equals(selfIdNo)) {
                    return "患者身份证号和发起人身份证号不能一致";
                }
            }
        }
        // Applies to every relation: when isReason is set, a description of 9 characters fails and
        // one of 10 passes; length counts UTF-16 units.
        if (putCheckBean.isReason()) {
            String reasonDesc = putCheckBean.getTargetAmountDesc();
            if (TextUtils.isEmpty(reasonDesc) || reasonDesc.length() < 10) {
                return "原因描述不能少于10个字";
            }
        }
        // An empty string means valid, which is why the submit methods test the result with
        // TextUtils.isEmpty.
        return "";
    }

    /**
     * 校验修改的信息
     *
     * @return 校验不通过时的提示信息，通过时为空串
     */
    public String validateChange(PutChangeCheckBean putCheckBean) {
        // Mirrors validateCheck rule for rule on PutChangeCheckBean, with the same messages in the
        // same order, so both must change together for the two forms to accept the same input.
        if ("SELF".equals(putCheckBean.getRelType())) {
            String patientName = putCheckBean.getPatientRealName();
            String patientIdNo = putCheckBean.getPatientIdCard();
            if (TextUtils.isEmpty(patientName)) {
                return "请填写患者姓名";
            }
            if (TextUtils.isEmpty(patientIdNo)) {
                return "请填写身份证号码";
            }
        } else {
            String patientName = putCheckBean.getPatientRealName();
            String patientIdNo = putCheckBean.getPatientIdCard();
            String selfName = putCheckBean.getSelfRealName();
            String selfIdNo = putCheckBean.getSelfIdCard();

            String patientBornCard = putCheckBean.getPatientBornCard();
            if (TextUtils.isEmpty(selfName)) {
                return "请填写发起人姓名";
            }
            if (TextUtils.isEmpty(selfIdNo)) {
                return "请填写身份证号码";
            }
            if (TextUtils.isEmpty(patientName)) {
                return "请填写患者姓名";
            }
            if (putCheckBean.getPatientIdType() == 2) {
                if (TextUtils.isEmpty(patientBornCard)) {
                    return "请填写出生证号";
                }
                if (!AppHelper.isAlphanumeric(patientBornCard)) {
                    return "请填写正确的出生证号";
                }
            } else {
                if (TextUtils.isEmpty(patientIdNo)) {
                    return "请填写身份证号码";
                }

                if (patientIdNo.equals(selfIdNo)) {
                    return "患者身份证号和发起人身份证号不能一致";
                }
            }
        }
        if (putCheckBean.isReason()) {
            String reasonDesc = putCheckBean.getTargetAmountDesc();
            if (TextUtils.isEmpty(reasonDesc) || reasonDesc.length() < 10) {
                return "原因描述不能少于10个字";
            }
        }
        return "";
    }
}
