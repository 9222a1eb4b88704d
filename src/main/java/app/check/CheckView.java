/*
 * Callbacks through which CheckPresenter returns the cached form, the check result, the loading
 * state and the success of a change.
 */
package app.check;

import com.fendetor.aixinchou.model.CheckBean;
import com.fendetor.aixinchou.model.CheckBeanCache;

import mvp.BaseView;

public interface CheckView extends BaseView {
    void showCheckResult(CheckBean checkBean);
    void onCheckSuccess();
    void showLoading(boolean loading);
    void showCache(CheckBeanCache cache);
}
