/*
 * Loads and submits a diagnosis record for a DiagnoseView. Each core-service call runs on the IO
 * scheduler and delivers its result on the main thread. Responses with null data show nothing, and
 * the loading indicator is hidden when each call finishes.
 */
package app.diagnose;

import com.google.gson.Gson;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.CommonPutBean;
import com.fendetor.aixinchou.model.DiagnoseBean;
import com.fendetor.aixinchou.model.PutDiagnose;

import app.ad.ServiceManager;
import mvp.PresenterBase;
import app.rx.SchedulerTransformers;

public class DiagnosePresenter extends PresenterBase<DiagnoseView> {


    public DiagnosePresenter() {

    }

    /**
     * Does not switch the loading indicator on itself and only hides it in onFinished, so the
     * caller decides when it appears.
     */
    public void loadDiagnose(String uuid) {
        ServiceManager.getCoreService().getDiagnose(uuid).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<DiagnoseBean>>() {
                    @Override
                    public void onNextExt(BaseModel<DiagnoseBean> data) {
                        super.onNextExt(data);
                        if (data.data != null) {
                            getView().showDiagnose(data.data);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        getView().showLoading(false);
                    }
                });
    }

    public void submitDiagnose(PutDiagnose data) {

        // The whole PutDiagnose is sent as one Gson JSON string.
        String jsonString = new Gson().toJson(data);

        getView().showLoading(true);
        ServiceManager.getCoreService().submitCommonRequest(jsonString).
                compose(SchedulerTransformers.ioToMain()).
                subscribe(new BaseObserver<BaseModel<CommonPutBean>>() {

                    @Override
                    public void onNextExt(BaseModel<CommonPutBean> data) {
                        super.onNextExt(data);
                        // A null payload hides loading at once instead of showing a result, and
                        // onFinished then hides it again.
                        if (data.data != null) {
                            getView().showPutResult(data.data);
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


}
