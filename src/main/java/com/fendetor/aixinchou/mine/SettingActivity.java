/*
 * User settings screen whose sections are built by presenters, each given the activity context and
 * the root LinearLayout. afterBind first shows the personal info injected from the intent, then
 * requests fresh info and rebinds when it arrives. EventBus events keep the screen current: a
 * PersonalInfoEvent rebinds directly and a PlainEvent triggers a new request. Photo results from
 * the photo-taking base class go to the avatar section for upload. Tapping the navigation bar's
 * right icon is counted, and enough taps open a hidden Flutter demo screen.
 */
package com.fendetor.aixinchou.mine;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jph.takephoto.model.TResult;
import com.zenvotia.base.net.BaseObserver;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNaviTakePhotoActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.main.FlutterDemoHideActivity;
import com.fendetor.aixinchou.model.PersonalInfo;

import app.mine.AvatarPresenter;
import app.mine.NicknamePresenter;
import app.mine.WxBindPresenter;
import app.mine.UserAgreementPresenter;
import app.mine.PrivacyProtocolPresenter;
import app.mine.InfoCollectionPresenter;
import app.mine.VersionCheckPresenter;
import app.mine.LogoutPresenter;
import app.mine.RevokePrivacyPresenter;
import app.mine.PermissionListPresenter;
import app.mine.PersonalRecommendPresenter;
import app.mine.PrivacySummaryPresenter;
import app.mine.SharedInfoPresenter;
import app.mine.ClearDraftPresenter;

import app.ad.ServiceManager;

import app.rx.SchedulerTransformers;

import app.event.PersonalInfoEvent;
import app.event.PlainEvent;

import app.route.RouteAnnotation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@RouteAnnotation(path = "/mine/page/setting")
public class SettingActivity extends SDChouNaviTakePhotoActivity {
    /**
     * Only the avatar, nickname and phone sections receive personal info in bindPersonalInfo; the
     * other presenters kept here are only constructed.
     */
    AvatarPresenter avatarSection;
    NicknamePresenter nicknameSection;
    WxBindPresenter phoneSection;
    UserAgreementPresenter accountSection;
    PrivacyProtocolPresenter cardSection;

    VersionCheckPresenter passwordSection;
    LogoutPresenter logoutSection;
    /**
     * Filled from the intent by the autowired injector and replaced by every bindPersonalInfo
     * call; it can still be null on the first bind.
     */
    PersonalInfo personalInfo;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Starts at 1, so the fifth tap is the first to open the demo: taps one to four see counts 1
     * to 4. The count keeps rising, so every later tap opens it again.
     */
    int clickCount = 1;
    private void initNavigation() {
        mNavigationHolder.setTitleRes(R.string.sdchou_setting_user_info)
                .setBackVisible(true)
                .setRightIcon(R.mipmap.sdchou_wight_b)
                .setRightIconVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }

                    @Override
                    public void rightIconClick() {
                        super.rightIconClick();
                        // Hidden entry: opens the Flutter demo after repeated taps
                        if (clickCount>= 5) {
                        Intent intent = new Intent(SettingActivity.this, FlutterDemoHideActivity.class);
                        startActivity(intent);
                    }
                    clickCount++;
                    }
                });
}

    /**
     * The single place personal info reaches the presenters. Both the network reply and
     * PersonalInfoEvent go through it, so the field and the three sections stay in step.
     */
    private void bindPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        avatarSection.bindInfo(personalInfo);
        nicknameSection.bindInfo(this.personalInfo);

        phoneSection.showBindState(this.personalInfo);
    }

    private void loadPersonalInfo() {
        // Fetches fresh info on every call. The result is handed to bindPersonalInfo on the main
        // thread through SchedulerTransformers.ioToMain().
        ServiceManager.getCoreService().getPersonalInfo("shuidichou_app", "WX_CF_APP")
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<PersonalInfo>() {
                    @Override
                    public void onNextExt(PersonalInfo personalInfo) {
                        super.onNextExt(personalInfo);
                        bindPersonalInfo(personalInfo);
                    }
                });
    }

    @Override
    public void afterBind() {
        // Registration is paired with unregister in onDestroyExt; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        initNavigation();
        // Only the avatar section also receives the unbinder; the other sections get the context
        // and the root layout.
        avatarSection = new AvatarPresenter(mActivityContext, mLlRoot, unbinder);
        nicknameSection = new NicknamePresenter(mActivityContext, mLlRoot);
        phoneSection = new WxBindPresenter(mActivityContext, mLlRoot);
        accountSection = new UserAgreementPresenter(mActivityContext, mLlRoot);
        cardSection = new PrivacyProtocolPresenter(mActivityContext, mLlRoot);
        // These presenters are held only as locals; nothing later in this class calls them.
        RevokePrivacyPresenter revokePrivacyPresenter = new RevokePrivacyPresenter(mActivityContext, mLlRoot);
        InfoCollectionPresenter infoCollectionPresenter = new InfoCollectionPresenter(mActivityContext, mLlRoot);
        SharedInfoPresenter sharedInfoPresenter = new SharedInfoPresenter(mActivityContext, mLlRoot);
        PermissionListPresenter permissionListPresenter = new PermissionListPresenter(mActivityContext, mLlRoot);
        PersonalRecommendPresenter personalRecommendPresenter = new PersonalRecommendPresenter(mActivityContext, mLlRoot);
        PrivacySummaryPresenter privacySummaryPresenter = new PrivacySummaryPresenter(mActivityContext, mLlRoot);
        ClearDraftPresenter clearDraftPresenter = new ClearDraftPresenter(mActivityContext, mLlRoot);
        passwordSection = new VersionCheckPresenter(mActivityContext, mLlRoot);
        logoutSection = new LogoutPresenter(mActivityContext, mLlRoot);
        // Shows whatever the intent carried, which may be null, before loadPersonalInfo's reply
        // replaces it.
        bindPersonalInfo(personalInfo);

        loadPersonalInfo();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_setting;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The avatar section uploads the taken photo; takeFail and takeCancel leave the screen
        // unchanged.
        avatarSection.uploadPhoto(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onDestroyExt() {
        super.onDestroyExt();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenters are updated on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalInfoEvent event) {
        bindPersonalInfo(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlainEvent event) {
        // The event carries no data; it only triggers a fresh request, and bindPersonalInfo runs
        // when the reply arrives.
        loadPersonalInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reset to 0 when the activity comes back to the foreground, for example after the demo
        // closes, so six more taps are then needed before the demo opens again.
        clickCount = 0;
    }
}
