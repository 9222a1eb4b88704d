package app.helper;

import android.text.TextUtils;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;

import cn.jpush.android.api.JPushInterface;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.util.DeviceUtils;
import app.util.SpUtils;
import app.util3.AppContext;

/**
 * Uploads the push registration id bound to this device, and the app events (activation, raise
 * start, ...) reported for this device.
 */
public class PushUploader {

    private static final String SP_NAME = "cache_data";
    private static final String KEY_PUSH_ID = "uploaded_push_id";

    /**
     * @param onlyIfChanged true skips the upload when this registration id was already uploaded;
     *                      after a login it is sent again for the new user
     */
    public static void uploadPushId(boolean onlyIfChanged) {
        final String pushId = JPushInterface.getRegistrationID(AppContext.getContext());
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        if (onlyIfChanged && pushId.equals(SpUtils.getInstance().setSpName(SP_NAME).getString(KEY_PUSH_ID, ""))) {
            return;
        }
        ServiceManager.getCoreService().confirmRecord(DeviceUtils.getAndroidId(), pushId)
                .compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> model) {
                        super.onNextExt(model);
                        SpUtils.getInstance().setSpName(SP_NAME).putString(KEY_PUSH_ID, pushId);
                    }
                });
    }

    /**
     * @param event one of the names in ReportAppEvent
     */
    public static void uploadUserData(String event) {
        ServiceManager.getCoreService().submitSign(DeviceUtils.getAndroidId(), event)
                .compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                });
    }
}
