/*
 * Backs the user header of the mine screen. The constructor builds a UserInfoHolder inside the
 * container, takes its clicks and registers on the default EventBus, and unTrack undoes that
 * registration. refresh does something only when logged in: it requests the personal info and the
 * raise count. Personal info is shown and also saved through PersonalInfoManager, and that saved
 * copy is what is shown if a later request fails. raising comes from the raise count and decides
 * both the label and icon of the raise entry and where its click leads.
 */
package app.mine;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.mine.viewholder.UserInfoHolder;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.model.RaiseCount;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.ad.ServiceManager;
import utils.KeyPrefixUtils;
import app.event.PersonalInfoEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.helper.ErrorLogger;
import app.helper.PersonalInfoManager;
import app.session.LoginHelper;
import app.web.Navigator;
import app.router2.Router;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.rx.SchedulerTransformers;
import flutter.hybrid.RouteManager;

public class MinePresenter extends BasePresenter implements
        UserInfoHolder.UserInfoListener {

    /**
     * This stays false until the first raise count arrives, so a tap before then leads to starting
     * a new raise.
     */
    private boolean raising;
    private UserInfoHolder userInfoHolder;
    /**
     * This holds the last info shown, and onHeadClick does nothing while it is null.
     */
    private PersonalInfo personalInfo;
    private RaiseCount raiseCount;

    public MinePresenter(ActivityDelegate delegate, ViewGroup container) {
        super(delegate);
        userInfoHolder = BaseViewHolder2.createFromView
                (UserInfoHolder.class, container, mActivityContext);
        userInfoHolder.setListener(this);

        // Each register must be matched by the unregister in unTrack. EventBus rejects registering
        // the same object twice and keeps a registered subscriber reachable.
        EventBus.getDefault().register(this);
        // A logged-out user gets the unread badge cleared at once.
        if (!SDLoginUserManager.getInstance().isLoggedIn()){
            userInfoHolder.setUnreadCount(0);
        }
    }

    /**
     * Caches and saves the info, then shows the nickname, or the mobile number when the nickname
     * is empty, together with the avatar URL.
     */
    private void showUserInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        PersonalInfoManager.getInstance().savePersonalInfo(this.personalInfo);
        String name = personalInfo.getNickname();
        if (TextUtils.isEmpty(name)) {
            name = personalInfo.getMobile();
        }
        userInfoHolder.setName(name)
                .loadAvatar(personalInfo.getHeadImgUrl());
    }

    /**
     * A logged-out user triggers no request, so the header keeps whatever it showed before.
     */
    public void refresh() {
        if (!SDLoginUserManager.getInstance().isLoggedIn()) {
            return;
        }

        loadUserInfo();
        loadRaiseCount();
    }

    /**
     * Only the holder is switched to the not-logged-in state. personalInfo and raising keep their
     * values.
     */
    public void refreshView() {
        userInfoHolder.setNotLoggedIn();
    }

    public void updateVisibility(int unreadCount) {
        userInfoHolder.setUnreadCount(unreadCount);
    }

    public void loadRaiseCount() {
        ServiceManager.getCoreService().getRaiseCount()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<RaiseCount>() {
                    @Override
                    public void onNextExt(RaiseCount raiseCount) {
                        super.onNextExt(raiseCount);
                        MinePresenter.this.raiseCount = raiseCount;
                        // Any count string other than "0", for example "2", counts as raising.
                        raising = !raiseCount.getCount().equals("0");
                        //弹框
                        if(raising) {
                            // The raising case sends one dialog report and the other case sends
                            // two. Each report carries the page name.
                            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "103773",
                                    new CustomParams().addParam("pageName", "MineFragment"));
                        } else {
                            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "103772",
                                    new CustomParams().addParam("pageName", "MineFragment"));
                            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "104174",
                                    new CustomParams().addParam("pageName", "MineFragment"));
                        }
                        //是否正在进行中的众筹
                        if (raising) {
                            userInfoHolder.setMyRaiseText(R.string.sdchou_mine_raise);
                            userInfoHolder.setMyRaiseIcon(R.drawable.sdchou_mine_raise);
                        } else {
                            userInfoHolder.setMyRaiseText(R.string.sdchou_mine_start_raise);
                            userInfoHolder.setMyRaiseIcon(R.drawable.sdchou_mine_start_raise);
                        }

                        //帮助：
                        userInfoHolder.setRaiseTipText(R.string.sdchou_mine_chat_service);
                        userInfoHolder.setRaiseTipIcon(R.drawable.sdchou_mine_ms);
                    }

                    @Override
                    public void onErrorExt(Throwable t) {
                        // The request path is logged before the base observer handles the error.
                        ErrorLogger.logError(t, "/api/cf/v4/get-raise-count");
                        super.onErrorExt(t);
                    }
                });
    }

    public void loadUserInfo() {
        ServiceManager.getCoreService().getPersonalInfo("shuidichou_app", "WX_CF_APP")
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<PersonalInfo>() {
                    @Override
                    public void onNextExt(PersonalInfo personalInfo) {
                        super.onNextExt(personalInfo);
                        showUserInfo(personalInfo);
                    }

                    @Override
                    public void onErrorExt(Throwable t) {
                        ErrorLogger.logError(t, "/api/account/v2/userInfo");
                        super.onErrorExt(t);
                        // On failure the info last saved by showUserInfo is shown, if there is
                        // any.
                        PersonalInfo personalInfo = PersonalInfoManager.getInstance().getPersonalInfo();
                        if (personalInfo != null) {
                            showUserInfo(personalInfo);
                        }
                    }
                });
    }

    @Override
    public void onRightClick() {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"104713",new CustomParams().addParam("pageName","MineFragment"));
        // Only the exact value "1" picks the RouteManager path. Any other value uses the Router
        // postcard.
        if(MainActivity.flutterSwitch.equals("1")) {
            RouteManager.getInstance().openUrl(
                "/message/messageNotice");
        } else {
            Router.getInstance().buildPostcard("/push/message_list").navigation();
        }
    }

    @Override
    public void onRaiseTipClick() {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"123484",new CustomParams().addParam("pageName","MineFragment"));
        SdChouWebActivity.start(mActivityContext.getActivity(),
                "https://www.mutual-aid.example/cs/helpCenter?channel=mine_below");
    }

    @Override
    public void onMyRaiseClick() {
        // With a raise in progress the tap opens the raise page in a web activity. Otherwise it
        // starts the raise flow.
        if (raising) {
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"102027",new CustomParams().addParam("pageName","MineFragment"));
            //去详情
            SdChouWebActivity.start(mActivityContext.getActivity(),
                    "https://www.fundraiser.example/mine/raise");
        } else {
            //开始一个新众筹
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"104173",new CustomParams().addParam("pageName","MineFragment"));
            // The static sRaiseSource is set before the raise flow opens.
            MainApplication.sRaiseSource="mine_raise";
            Navigator.openRaise(mActivityContext.getActivity());
        }
    }

    /**
     * Delivery on the main thread lets showUserInfo touch views whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalInfoEvent event) {
        showUserInfo(event.getInfo());
    }

    @Override
    public void onHeadClick() {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"101756",new CustomParams().addParam("pageName","MineFragment"));
        // When checkLogin returns false, the tap ends here.
        if (!LoginHelper.checkLogin(false, KeyPrefixUtils.addAppPrefix("register_mine"))) {
            return;
        }

        if (personalInfo == null) {
            return;
        }
        if(MainActivity.flutterSwitch.equals("1")){
            RouteManager.getInstance().openUrl("/mine/setting");
        }else {
            // Only the Router path passes the cached info along, as a Parcelable.
            Router.getInstance().buildPostcard("/mine/page/setting")
                .withParcelable("personal_info", personalInfo)
                .navigation();
        }
    }

    @Override
    public void unTrack() {
        super.unTrack();
        EventBus.getDefault().unregister(this);
    }
}
