/*
 * Drives the property form with two calls, each wrapping its request in setLoading(true) and
 * setLoading(false). loadCache fills the form from the server's saved copy, and submitProperty
 * sends the form and passes the returned case id on. Both call getView() without a null check
 * before the request, so they must run while the view is attached. The callbacks check again
 * because the view may detach while the request is in flight.
 */
package presenter;

import com.google.gson.Gson;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.PropertyBean;
import com.fendetor.aixinchou.model.PropertyCache;
import com.fendetor.aixinchou.model.PutProperty;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import mvp.PresenterBase;

/**
 * Loads the saved property form of a case and submits it
 * (/api/cf/v5/get-credit-supplement-info, /api/cf/v5/add-or-update-credit-supplement-info).
 */
public class PropertyPresenter extends PresenterBase<PropertyView> {

    /**
     * Shows the cache only when the server has one; loading is hidden whatever the outcome.
     */
    public void loadCache(String infoUuid) {
        getView().setLoading(true);
        ServiceManager.getCoreService().getPropertyCache(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<PropertyCache>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<PropertyCache>>() {
                    @Override
                    public void onNextExt(BaseModel<PropertyCache> data) {
                        super.onNextExt(data);
                        // No saved copy means no callback, and the form keeps whatever values it
                        // already has.
                        if (data.data != null && getView() != null) {
                            getView().showCache(data.data);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        if (getView() != null) {
                            getView().setLoading(false);
                        }
                    }
                });
    }

    /**
     * The form goes out as one JSON string with the case id beside it. Success is reported with the
     * case id the server returns.
     */
    public void submitProperty(PutProperty putProperty) {
        String json = new Gson().toJson(putProperty);
        getView().setLoading(true);
        // The case id is sent both inside the JSON and as a separate argument.
        ServiceManager.getCoreService().getProperty(json, putProperty.getInfoUuid())
                .compose(SchedulerTransformers.<BaseModel<PropertyBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<PropertyBean>>() {
                    @Override
                    public void onNextExt(BaseModel<PropertyBean> data) {
                        super.onNextExt(data);
                        if (data.data != null && getView() != null) {
                            // Reports the id from the response, not the one sent, and only when
                            // the response has data; that id itself may still be null.
                            getView().onSubmitSuccess(data.data.getInfoUuid());
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        if (getView() != null) {
                            getView().setLoading(false);
                        }
                    }
                });
    }
}
