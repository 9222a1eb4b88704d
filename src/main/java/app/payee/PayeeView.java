/*
 * Callbacks through which PayeePresenter toggles loading, shows loaded payee and check data, and
 * reports each of the three saved forms.
 */
package app.payee;

import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.PayeeBean;

import mvp.BaseView;

public interface PayeeView extends BaseView {

    void onPersonSaved();

    void onHospitalSaved();

    void showLoading(boolean enable);

    void onOrgSaved();

    void showPayee(PayeeBean data);

    void showCheckResult(CheckBeanCache data);
}
