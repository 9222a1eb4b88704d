/*
 * Sends the raise form's requests and turns each response into one view callback. The four loads
 * are independent and can run in any order. loadCacheInfo ends in either showCacheDialog or
 * onDraftLoaded, on success and on error alike, so the form can always decide about its draft.
 * loadRaiseInfo and updateRaiseInfo wrap their call in showLoading(true) and showLoading(false).
 * Both call getView() unchecked at the start, so they must run while a view is attached. No state
 * is kept besides the view.
 */
package mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.model.RaiseInfoBean;
import com.fendetor.aixinchou.model.RaiseResult;
import com.fendetor.aixinchou.model.RaiseRevealBean;
import com.fendetor.aixinchou.raiselist.RejectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.AppUtils;
import utils.AppHelper;

/**
 * Raise form: texts of the page, a raise saved on the server, the last rejected raise, an existing
 * raise to edit, and the update of an edited raise (/api/cf/v4/add-or-update-base-info-v2).
 */
public class RaisePresenter extends PresenterBase<IRaiseView> {

    /**
     * A saved raise with an id opens the continue dialog; otherwise the view takes its local draft.
     */
    public void loadCacheInfo() {
        ServiceManager.getCoreService().getRaiseCacheInfo()
                .compose(SchedulerTransformers.<BaseModel<RaiseCacheInfo>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<RaiseCacheInfo>>() {
                    @Override
                    public void onNextExt(BaseModel<RaiseCacheInfo> data) {
                        super.onNextExt(data);
                        if (getView() == null) {
                            return;
                        }
                        // A saved raise counts only when it has a non-empty id; a cache object
                        // with an empty id is treated the same as none.
                        if (data.data != null && !TextUtils.isEmpty(data.data.getId())) {
                            getView().showCacheDialog(data.data);
                        } else {
                            getView().onDraftLoaded();
                        }
                    }

                    @Override
                    public void onErrorExt(Throwable e) {
                        // Also falls back to the local draft on error, so a failed lookup still
                        // lets the form fill itself in.
                        super.onErrorExt(e);
                        if (getView() != null) {
                            getView().onDraftLoaded();
                        }
                    }
                });
    }

    public void loadRejectInfo() {
        ServiceManager.getCoreService().getRejectInfo()
                .compose(SchedulerTransformers.<BaseModel<RejectBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<RejectBean>>() {
                    @Override
                    public void onNextExt(BaseModel<RejectBean> data) {
                        super.onNextExt(data);
                        // No reject info means no dialog, and nothing else is reported.
                        if (data.data != null && getView() != null) {
                            getView().showRejectDialog(data.data);
                        }
                    }
                });
    }

    public void loadRevealInfo() {
        ServiceManager.getCoreService().getRaiseReveal()
                .compose(SchedulerTransformers.<BaseModel<RaiseRevealBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<RaiseRevealBean>>() {
                    @Override
                    public void onNextExt(BaseModel<RaiseRevealBean> data) {
                        super.onNextExt(data);
                        if (data.data != null && getView() != null) {
                            getView().showRevealInfo(data.data);
                        }
                    }
                });
    }

    public void loadRaiseInfo(String infoUuid) {
        // Called on the view without a check, so this method may only run while a view is
        // attached.
        getView().showLoading(true);
        ServiceManager.getCoreService().getRaiseInfo(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<RaiseInfoBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<RaiseInfoBean>>() {
                    @Override
                    public void onNextExt(BaseModel<RaiseInfoBean> data) {
                        super.onNextExt(data);
                        if (data.data != null && getView() != null) {
                            getView().showRaiseInfo(data.data);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        // Runs after the response has been handled, so the loading indicator is
                        // hidden after showRaiseInfo.
                        super.onFinished();
                        if (getView() != null) {
                            getView().showLoading(false);
                        }
                    }
                });
    }

    /**
     * Sends the edited basic info of an existing raise as one JSON param; the pictures go as their
     * uploaded URLs.
     */
    public void updateRaiseInfo(String infoUuid, String amount, String title, String content, List<TImage> images) {
        // Keeps only images that already have an uploaded URL; null entries and images with no URL
        // are dropped. For example, three images where one has no URL send a list of two.
        List<String> attachments = new ArrayList<>();
        if (images != null) {
            for (TImage image : images) {
                if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
                    attachments.add(image.getImageUrl());
                }
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("infoUuid", infoUuid);
        // The amount is sent as the string it was given, with no parsing here.
        param.put("targetAmount", amount);
        param.put("title", title);
        param.put("content", content);
        param.put("attachments", attachments);
        // The channel and platform codes go along with every update.
        param.put("channel", AppUtils.getAppTag());
        param.put("platform", AppHelper.getPlatformCode());

        // Loading is shown only after the params are built. As in loadRaiseInfo, this needs an
        // attached view.
        getView().showLoading(true);
        ServiceManager.getCoreService().getRaiseResult(new Gson().toJson(param))
                .compose(SchedulerTransformers.<BaseModel<RaiseResult>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<RaiseResult>>() {
                    @Override
                    public void onNextExt(BaseModel<RaiseResult> data) {
                        super.onNextExt(data);
                        if (data.data != null && getView() != null) {
                            // Passes the whole response model, so the view can read more than its
                            // data.
                            getView().onRaiseSuccess(data);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        if (getView() != null) {
                            getView().showLoading(false);
                        }
                    }
                });
    }
}
