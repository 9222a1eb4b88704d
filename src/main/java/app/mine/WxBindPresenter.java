/*
 * Shows a settings row with the Wx binding state and starts binding when the row is tapped while
 * unbound. showBindState must run with the current PersonalInfo before any tap, because
 * onItemClick reads that field. On a tap it sets the static WXEntryActivity.LoginType to BIND,
 * installs a callback on the shared SDLoginWXUtils instance and then calls loginToWx. When binding
 * succeeds, personal info is fetched again to update the row, and
 * PersonalInfoManager.fetchPersonalInfo is called as well.
 */
package app.mine;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.login.api.SDLoginWXCallBack;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginWXUtils;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.wxapi.WXEntryActivity;

import app.ad.ServiceManager;
import app.auth.AuthException;
import app.exception.ExceptionHolder;
import app.helper.PersonalInfoManager;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import io.reactivex.Observable;

public class WxBindPresenter  extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder jumpBarHolder;
    /**
     * Only showBindState sets this field.
     */
    PersonalInfo personalInfo;

    public WxBindPresenter(ActivityDelegate delegate, ViewGroup container) {
        super(delegate);
        jumpBarHolder = BaseViewHolder2.createFromLayout
                (SettingJumpBarHolder.class, container, true, mActivityContext);
        // The divider is hidden and this presenter receives the row's clicks.
        jumpBarHolder.setLeftText(R.string.sdchou_setting_wx_bind)
                .setDividerVisible(false)
                .setListener(this);

        jumpBarHolder.setLayoutTopMargin(AppContext.getDimensionPixelOffset
                (R.dimen.sdchou_setting_jump_bar_space));
    }

    @Override
    public void onItemClick() {
        if(personalInfo.isBindWx()) {
            //啥也不干
        } else {
            //去登录微信、绑定微信
            WXEntryActivity.LoginType = WXEntryActivity.LoginEnum.BIND;
            // The login success and failure callbacks are left empty, so only the bind outcomes do
            // anything.
            SDLoginWXUtils.getInstance().setSDLoginWXCallBack(new SDLoginWXCallBack() {
                @Override
                public void onWxLoginSuccess(SDLoginUserInfo userInfo) {

                }

                @Override
                public void onWxLoginFail(String msg) {

                }

                @Override
                public void onWxBindSuccess() {
                    // After a bind succeeds, personal info is requested again, this time with an
                    // empty first argument.
                    Observable bindWx = ServiceManager.getCoreService()
                            .getPersonalInfo("", "WX_CF_APP");
                    if(bindWx != null) {
                        bindWx.compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<PersonalInfo>() {
                            @Override
                            protected void onServerExceptionAdd(ExceptionHolder holder) {
                                super.onServerExceptionAdd(holder);
                                // Adds AuthException to the server exceptions handled for this one
                                // request.
                                holder.add(new AuthException());
                            }

                            @Override
                            public void onNextExt(PersonalInfo info) {
                                super.onNextExt(info);
                                // The server's answer decides the row. A nickname with no arrow
                                // means bound, and the not-bound text with the arrow means
                                // unbound.
                                if(info.isBindWx()){
                                    jumpBarHolder.setRightText(info.getNickname()).setArrowVisible(false);
                                    ToastUtils.show(AppContext.getString(R.string.sdchou_setting_wx_bind_success));

                                    //刷新我的页面的绑定状态
                                    PersonalInfoManager.fetchPersonalInfo();
                                } else {
                                    jumpBarHolder.setRightText(R.string.sdchou_setting_wx_not_bind).setArrowVisible(true);
                                }
                            }
                        });}
                }

                @Override
                public void onWxBindFail(String msg) {
                    // An empty failure message falls back to a generic bind-failure toast.
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(AppContext.getString(R.string.text_wx_bind_fail));
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            });
            // The callback is installed before the login starts, so the result reaches it.
            SDLoginWXUtils.getInstance().loginToWx();
        }
    }

    @Override
    public void unTrack() {
        super.unTrack();
    }
    public void showBindState(PersonalInfo personalInfo){
        this.personalInfo = personalInfo;
        // For a bound account the arrow is hidden at once, and the nickname appears only after a
        // fresh info request. For an unbound account the row shows the not-bound text with the
        // arrow.
        if(personalInfo.isBindWx()){
            jumpBarHolder.setArrowVisible(false);

            ServiceManager.getCoreService().getPersonalInfo("", "WX_CF_APP")
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new BaseObserver<PersonalInfo>() {
                        @Override
                        public void onNextExt(PersonalInfo info) {
                            super.onNextExt(info);
                            jumpBarHolder.setRightText(info.getNickname());
                        }
                    });
        } else {
            jumpBarHolder.setRightText(R.string.sdchou_setting_wx_not_bind).setArrowVisible(true);
        }
    }
}
