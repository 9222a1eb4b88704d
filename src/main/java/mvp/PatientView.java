/*
 * Callbacks the patient form implements; PatientPresenter calls them only while the form is
 * attached.
 */
package mvp;

import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.PatientInfoCache;

/**
 * View callbacks used by PatientPresenter (the patient identity form).
 */
public interface PatientView extends BaseView {

    void showCheckInfo(CheckBeanCache checkBeanCache);

    /**
     * patientInfoCache is null when nothing was saved yet.
     */
    void showPatientInfo(PatientInfoCache patientInfoCache);

    /**
     * Receives the server's case id, or the submitted one if none came back.
     */
    void onSubmitSuccess(String uuid);
}
