/*
 * Callbacks the property form implements; loading is switched on and then off around each request.
 */
package presenter;

import com.fendetor.aixinchou.model.PropertyCache;

import mvp.BaseView;

/**
 * View callbacks used by PropertyPresenter (the property / credit-supplement form).
 */
public interface PropertyView extends BaseView {

    void setLoading(boolean isLoading);

    void showCache(PropertyCache data);

    void onSubmitSuccess(String infoUuid);
}
