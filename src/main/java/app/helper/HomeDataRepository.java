package app.helper;

import com.zenvotia.base.net.BaseObserver;

import org.greenrobot.eventbus.EventBus;

import app.ad.ServiceManager;
import app.event.Dimensions;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.rx.SchedulerTransformers;
import app.util.DeviceUtils;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * Unread message counts of the home header and the message centre: width is the device's unread
 * notices, height the logged-in user's unread messages.
 */
public class HomeDataRepository {

    /** Message types of the message list requests: 1 user messages, 2 device notices. */
    private static final String TYPE_USER = "1";
    private static final String TYPE_DEVICE = "2";

    public static Observable<Dimensions> buildHomeData() {
        Observable<Integer> deviceCount = ServiceManager.getMessageService()
                .getUnreadCount(DeviceUtils.getAndroidId(), TYPE_DEVICE, "");
        // Logged-out users have no user messages, so no request is made for them.
        Observable<Integer> userCount = SDLoginUserManager.getInstance().isLogin()
                ? ServiceManager.getMessageService().getUnreadCount("", TYPE_USER, "")
                : Observable.just(0);
        return Observable.zip(deviceCount, userCount, new BiFunction<Integer, Integer, Dimensions>() {
            @Override
            public Dimensions apply(Integer device, Integer user) throws Exception {
                return Dimensions.builder().setWidth(device).setHeight(user).build();
            }
        });
    }

    /**
     * Loads the counts and posts them on the EventBus for the home header and the message screen.
     */
    public static void refreshHomeData() {
        buildHomeData().compose(SchedulerTransformers.<Dimensions>ioToMain())
                .subscribe(new BaseObserver<Dimensions>() {
                    @Override
                    public void onNextExt(Dimensions dimensions) {
                        super.onNextExt(dimensions);
                        EventBus.getDefault().post(dimensions);
                    }
                });
    }
}
