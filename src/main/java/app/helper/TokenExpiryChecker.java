package app.helper;

import android.text.TextUtils;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.module.common.model.account.UserInfo;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;
import app.session.LoginHelper;
import app.user.session.UserInfoStore;

/**
 * Renews the login token with the refresh token once less than a day of it is left.
 */
public class TokenExpiryChecker {

    private static final long RENEW_BEFORE_MS = 24L * 60 * 60 * 1000;

    public static void checkTokenExpiry() {
        UserInfo userInfo = UserInfoStore.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getRefreshToken()) || userInfo.getExpiresTime() <= 0) {
            return;
        }
        if (userInfo.getExpiresTime() - System.currentTimeMillis() > RENEW_BEFORE_MS) {
            return;
        }
        ServiceManager.getCoreService().getUserInfo(userInfo.getRefreshToken())
                .compose(SchedulerTransformers.<BaseModel<UserInfo>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<UserInfo>>() {
                    @Override
                    public void onNextExt(BaseModel<UserInfo> model) {
                        super.onNextExt(model);
                        if (model.data != null) {
                            LoginHelper.saveUserInfo(model.data);
                        }
                    }
                });
    }
}
