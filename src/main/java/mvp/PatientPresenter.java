/*
 * Drives the patient identity form. requestCheckInfo shows the first-approve data and then, from
 * onFinished, chains into requestPatientInfo so the saved patient data lands on top of it.
 * validatePatient checks the input locally before submitPatient sends it and reports a case id.
 * requestedPatientUuid is the only state and keeps the saved data from being fetched twice for one
 * case. Every callback checks getView() because the view may have detached while a request was in
 * flight.
 */
package mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.PatientBean;
import com.fendetor.aixinchou.model.PatientInfoCache;
import com.fendetor.aixinchou.model.PutPatient;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.AppUtils;
import utils.AppHelper;

/**
 * Patient identity form: first-approve data of the case (read only here), the saved patient data,
 * and the submit (/api/cf/v5/add-or-update-patient-info).
 */
public class PatientPresenter extends PresenterBase<PatientView> {

    /**
     * Case whose patient data was already asked for; the view asks again from showPatientInfo, so a
     * second request for the same case is skipped.
     */
    private String requestedPatientUuid;

    /**
     * Shows the first-approve data, then loads the saved patient data so that it is applied on top.
     */
    public void requestCheckInfo(final String infoUuid) {
        ServiceManager.getCoreService().getCheckCache(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<CheckBeanCache>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<CheckBeanCache>>() {
                    @Override
                    public void onNextExt(BaseModel<CheckBeanCache> data) {
                        super.onNextExt(data);
                        if (data.data != null && getView() != null) {
                            getView().showCheckInfo(data.data);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // Chained here rather than run in parallel, so the saved patient data
                        // always arrives after the first-approve data and can overwrite its
                        // fields.
                        requestPatientInfo(infoUuid);
                    }
                });
    }

    public void requestPatientInfo(String infoUuid) {
        // TextUtils.equals treats two nulls as equal, so a null id is requested only once. The id
        // is recorded before the call, so a failed request is not retried for the same case.
        if (TextUtils.equals(infoUuid, requestedPatientUuid)) {
            return;
        }
        requestedPatientUuid = infoUuid;
        ServiceManager.getCoreService().getPatientInfoCache(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<PatientInfoCache>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<PatientInfoCache>>() {
                    @Override
                    public void onNextExt(BaseModel<PatientInfoCache> data) {
                        super.onNextExt(data);
                        // data.data is passed on even when null, which the view reads as nothing
                        // saved.
                        if (getView() != null) {
                            getView().showPatientInfo(data.data);
                        }
                    }
                });
    }

    /**
     * @return the message to show, or "" when the form passes
     */
    public String validatePatient(PutPatient putPatient) {
        // Checks run in order and the first failure wins, so an empty name is reported even if the
        // id is empty too.
        if (TextUtils.isEmpty(putPatient.getName())) {
            return "请填写患者姓名";
        }
        // Only the id type "birth" switches to the birth-certificate messages and the alphanumeric
        // check. Any other type, including null, is checked for presence only. For example, type
        // "id" with card "123" passes.
        boolean birth = "birth".equals(putPatient.getIdType());
        String idCard = putPatient.getIdCard();
        if (TextUtils.isEmpty(idCard)) {
            return birth ? "请填写出生证号" : "请填写身份证号码";
        }
        if (birth && !AppHelper.isAlphanumeric(idCard)) {
            return "请填写正确的出生证号";
        }
        return "";
    }

    /**
     * The form goes out as one JSON string with the app channel beside it.
     */
    public void submitPatient(final PutPatient putPatient) {
        // Gson serialises the PutPatient fields, and by its default leaves null fields out.
        String json = new Gson().toJson(putPatient);
        ServiceManager.getCoreService().getPatient(json, AppUtils.getAppTag())
                .compose(SchedulerTransformers.<BaseModel<PatientBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<PatientBean>>() {
                    @Override
                    public void onNextExt(BaseModel<PatientBean> data) {
                        super.onNextExt(data);
                        if (getView() == null) {
                            return;
                        }
                        // Prefers the id the server returns and falls back to the one sent. A
                        // response with no data, or with an empty id, therefore still reports the
                        // submitted case id.
                        String uuid = data.data != null && !TextUtils.isEmpty(data.data.getInfoUuid())
                                ? data.data.getInfoUuid() : putPatient.getInfoUuid();
                        getView().onSubmitSuccess(uuid);
                    }
                });
    }
}
