package app.helper;

import android.text.TextUtils;

import com.fendetor.aixinchou.model.PersonalInfo;
import com.zenvotia.base.net.BaseObserver;

import app.ad.ServiceManager;
import app.event.PersonalInfoEvent;
import app.rx.SchedulerTransformers;
import app.util.JsonUtils;
import app.util.SpUtils;

/**
 * Last known profile of the signed-in user (nickname, avatar, WeChat binding, ...), kept in memory
 * and in the "cache_personal_info" preferences so it survives a failed request or a restart.
 */
public class PersonalInfoManager {

    private static final String SP_NAME = "cache_personal_info";

    private static final String KEY_INFO = "personal_info";

    private static volatile PersonalInfoManager instance;

    private PersonalInfo personalInfo;

    public static PersonalInfoManager getInstance() {
        if (instance == null) {
            synchronized (PersonalInfoManager.class) {
                if (instance == null) {
                    instance = new PersonalInfoManager();
                }
            }
        }
        return instance;
    }

    public synchronized void savePersonalInfo(PersonalInfo info) {
        personalInfo = info;
        SpUtils.getInstance().setSpName(SP_NAME).putString(KEY_INFO, info == null ? "" : JsonUtils.toJson(info));
    }

    /**
     * Null when nothing was saved.
     */
    public synchronized PersonalInfo getPersonalInfo() {
        if (personalInfo == null) {
            String json = SpUtils.getInstance().setSpName(SP_NAME).getString(KEY_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                personalInfo = JsonUtils.fromJson(json, PersonalInfo.class);
            }
        }
        return personalInfo;
    }

    /**
     * Loads the profile from the server, saves it and posts a PersonalInfoEvent so the screens
     * showing it refresh.
     */
    public static void fetchPersonalInfo() {
        ServiceManager.getCoreService().getPersonalInfo("shuidichou_app", "WX_CF_APP")
                .compose(SchedulerTransformers.<PersonalInfo>ioToMain())
                .subscribe(new BaseObserver<PersonalInfo>() {
                    @Override
                    public void onNextExt(PersonalInfo info) {
                        super.onNextExt(info);
                        getInstance().savePersonalInfo(info);
                        PersonalInfoEvent.post(info);
                    }
                });
    }
}
