/*
 * Settings row for the avatar. bindInfo shows the current head image and keeps the info, and a tap
 * opens the photo dialog through the host activity's TakePhoto. uploadPhoto then runs three
 * requests in sequence: upload the image, save its address together with the unchanged nickname,
 * and reload the personal info. The reloaded info is stored and broadcast, and the loading
 * indicator is shown for the whole chain.
 */
package app.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNaviTakePhotoActivity;
import com.fendetor.aixinchou.mine.viewholder.SettingIconJumpBarHolder;
import com.fendetor.aixinchou.model.ImgUpload;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

import java.io.File;

import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.ad.ServiceManager;
import app.event.PersonalInfoEvent;
import app.helper.PersonalInfoManager;
import app.rx.SchedulerTransformers;

/**
 * Avatar row of the settings page: shows the head image; tapping it lets the user take or pick a
 * photo (the page's TakePhoto), which is uploaded and saved as the account's head image.
 */
public class AvatarPresenter extends BasePresenter implements SettingIconJumpBarHolder.ClickListener {
    SettingIconJumpBarHolder avatarHolder;
    PersonalInfo personalInfo;
    Unbinder unbinder;

    public AvatarPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup, Unbinder unbinder) {
        super(activityDelegate);
        this.unbinder = unbinder;
        this.avatarHolder = BaseViewHolder2.createFromLayout(SettingIconJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.avatarHolder.setLeftText(R.string.sdchou_setting_head).setListener(this);
    }

    public void bindInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        // With null info, a null URL is passed to loadIcon.
        this.avatarHolder.loadIcon(personalInfo == null ? null : personalInfo.getHeadImgUrl());
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingIconJumpBarHolder.ClickListener
    public void onItemClick() {
        Activity activity = this.mActivityContext.getActivity();
        // Only a host that extends SDChouNaviTakePhotoActivity owns a TakePhoto; on any other
        // activity the tap does nothing.
        if (activity instanceof SDChouNaviTakePhotoActivity) {
            PhotoPicker.getInstance().showTakePhotoDialog(activity, ((SDChouNaviTakePhotoActivity) activity).getTakePhoto(), 1);
        }
    }

    /**
     * Uploads the taken photo, saves its address as the head image (the nickname is sent
     * unchanged), then reloads the personal info and posts it to the pages that show it.
     */
    public void uploadPhoto(TResult result) {
        // A missing result or image ends the method before the loading indicator is shown.
        if (result == null || result.getImage() == null) {
            return;
        }
        TImage image = result.getImage();
        // The compressed file is preferred; an empty compress path falls back to the original.
        String path = TextUtils.isEmpty(image.getCompressPath()) ? image.getOriginalPath() : image.getCompressPath();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the file as the multipart part "picture", with the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
        // Read before the chain starts, so a later bindInfo does not change the nickname that is
        // sent.
        final String nickname = personalInfo == null ? null : personalInfo.getNickname();
        // Shown here and hidden in onFinished below.
        this.mActivityContext.showLoading(true);
        // Each flatMap step starts only after the previous request emits; an error in any step
        // skips the rest and reaches the observer.
        ServiceManager.getCoreService().uploadImage(body)
                .flatMap(new Function<ImgUpload, ObservableSource<BaseModel<Object>>>() {
                    @Override
                    public ObservableSource<BaseModel<Object>> apply(ImgUpload imgUpload) throws Exception {
                        // The uploaded image's picture value is saved as the head image; the
                        // string arguments are passed as they stand.
                        return ServiceManager.getCoreService().submitRaise("shuidichou_app", nickname, imgUpload.getPicture());
                    }
                })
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
                        // The info is saved before the event is posted, so listeners that read the
                        // manager see the new data.
                        PersonalInfoManager.getInstance().savePersonalInfo(info);
                        PersonalInfoEvent.post(info);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // Hides the indicator that was shown before the chain started.
                        mActivityContext.showLoading(false);
                    }
                });
    }
}
