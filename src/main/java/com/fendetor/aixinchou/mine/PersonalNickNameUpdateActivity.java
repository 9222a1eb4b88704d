/*
 * Edits the user's nickname. afterBind takes the personal info from the intent or from
 * PersonalInfoManager and pre-fills the field. The save button sends the trimmed text. save chains
 * the update request into a fresh personal-info request, so the info that is stored and posted
 * comes from the server. The page then closes. The loading indicator is shown before the request
 * and hidden in onFinished.
 */
package com.fendetor.aixinchou.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.model.PersonalInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.ad.ServiceManager;
import app.event.PersonalInfoEvent;
import app.helper.PersonalInfoManager;
import app.route.RouteAnnotation;
import app.rx.SchedulerTransformers;
import app.ui.events.SafeClickListener;
import app.util.ToastUtils;

/**
 * Nickname editor opened from the settings page with the user's personal info ("personal_info").
 * An empty name is refused; a saved name goes to the server with the unchanged head image, and the
 * reloaded info is posted to the pages that show it.
 */
@RouteAnnotation(path = "/mine/nickname")
public class PersonalNickNameUpdateActivity extends SDChouNavigationActivity {

    /**
     * Null when neither the intent extra nor the manager has info; the field then starts empty and
     * the head image is sent as null.
     */
    PersonalInfo personalInfo;
    private EditText mEtNickname;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_nickname_update;
    }

    @Override
    public void afterBind() {
        mNavigationHolder.setTitle("修改昵称").setBackVisible(true);
        personalInfo = getIntent().getParcelableExtra("personal_info");
        // The intent extra takes priority; the manager's cached info is the fallback when the page
        // is opened without it.
        if (personalInfo == null) {
            personalInfo = PersonalInfoManager.getInstance().getPersonalInfo();
        }
        mEtNickname = findViewById(R.id.et_nickname);
        if (personalInfo != null && personalInfo.getNickname() != null) {
            mEtNickname.setText(personalInfo.getNickname());
            // Moves the cursor to the end of the pre-filled text: a 4-character nickname gives
            // selection 4.
            mEtNickname.setSelection(mEtNickname.getText().length());
        }
        findViewById(R.id.tv_save).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Because of the trim, input made only of spaces reaches save as an empty string
                // and is refused there.
                save(mEtNickname.getText().toString().trim());
            }
        });
    }

    private void save(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show("昵称不能为空");
            return;
        }
        // Only the nickname changes, so the current head image is sent back with it unchanged.
        String headImgUrl = personalInfo == null ? null : personalInfo.getHeadImgUrl();
        showLoading(true);
        ServiceManager.getCoreService().submitRaise("shuidichou_app", nickname, headImgUrl)
                .flatMap(new Function<BaseModel<Object>, Observable<PersonalInfo>>() {
                    @Override
                    public Observable<PersonalInfo> apply(BaseModel<Object> model) throws Exception {
                        return ServiceManager.getCoreService().getPersonalInfo("shuidichou_app", "WX_CF_APP");
                    }
                })
                .compose(SchedulerTransformers.<PersonalInfo>ioToMain())
                .subscribe(new BaseObserver<PersonalInfo>() {
                    @Override
                    public void onNextExt(PersonalInfo info) {
                        super.onNextExt(info);
                        // The info is saved before the event is posted, so a listener that reads
                        // the manager already sees the new nickname.
                        PersonalInfoManager.getInstance().savePersonalInfo(info);
                        PersonalInfoEvent.post(info);
                        ToastUtils.show("修改成功");
                        finish();
                    }

                    @Override
                    protected void onFinished() {
                        // Pairs with the showLoading(true) call in save.
                        super.onFinished();
                        showLoading(false);
                    }
                });
    }
}
