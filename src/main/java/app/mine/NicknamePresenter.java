/*
 * Nickname settings row: it shows the name from the last bound info and opens the editor with that
 * info.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder;
import com.fendetor.aixinchou.model.PersonalInfo;

import app.router2.Router;

/**
 * Nickname row: shows the current nickname and routes to the nickname editor with the personal
 * info it edits.
 */
public class NicknamePresenter extends BasePresenter implements SettingJumpBarHolder.ClickListener {
    SettingJumpBarHolder nicknameHolder;
    PersonalInfo personalInfo;

    public NicknamePresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.nicknameHolder = BaseViewHolder2.createFromLayout(SettingJumpBarHolder.class, viewGroup, true, this.mActivityContext);
        this.nicknameHolder.setLeftText("昵称").setListener(this);
    }

    /**
     * Null (info not loaded yet) leaves the right text empty.
     */
    public void bindInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        // A null info and a null nickname both show "", so setRightText never receives null.
        this.nicknameHolder.setRightText(personalInfo == null || personalInfo.getNickname() == null ? "" : personalInfo.getNickname());
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingJumpBarHolder.ClickListener
    public void onItemClick() {
        // The editor needs the info for the avatar it sends back with the new name.
        if (personalInfo == null) {
            // Before bindInfo supplies info, a tap does nothing.
            return;
        }
        // The info goes in as a Parcelable under the key "personal_info", which the editor must
        // read with that same key.
        Router.getInstance().buildPostcard("/mine/nickname")
                .withParcelable("personal_info", personalInfo)
                .navigation();
    }
}
