/*
 * Callbacks through which DiagnosePresenter toggles loading, shows a loaded diagnosis and reports
 * the result of submitting one.
 */
package app.diagnose;

import com.fendetor.aixinchou.model.CommonPutBean;
import com.fendetor.aixinchou.model.DiagnoseBean;

import mvp.BaseView;

public interface DiagnoseView extends BaseView {

    void showLoading(boolean enable);

    void showDiagnose(DiagnoseBean data);


    void showPutResult(CommonPutBean result);
}
