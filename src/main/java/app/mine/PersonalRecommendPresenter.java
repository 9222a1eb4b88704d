/*
 * Settings row holding a switch that mirrors one boolean in MMKV storage. The constructor shows
 * the stored value, and each tap writes the flipped value and then updates the switch.
 */
package app.mine;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.mine.viewholder.SettingPersonnaliseRecommendViewHolder;

import app.storage.MmkvStorage;
import app.storage.StorageManager;

/**
 * Personalised-recommendation switch. Its state is the MMKV flag "setting_person_recommend" that
 * the home page seeds and the ad slots read; each tap flips and keeps it.
 */
public class PersonalRecommendPresenter extends BasePresenter implements SettingPersonnaliseRecommendViewHolder.RecommendListener {
    SettingPersonnaliseRecommendViewHolder recommendHolder;

    public PersonalRecommendPresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.recommendHolder = BaseViewHolder2.createFromLayout(SettingPersonnaliseRecommendViewHolder.class, viewGroup, true, this.mActivityContext);
        // The initial state is read once, when the row is built.
        this.recommendHolder.setSwitchChecked(store().readBool("setting_person_recommend")).setListener(this);
    }

    /**
     * The store is looked up on every call rather than cached in a field.
     */
    private MmkvStorage store() {
        return StorageManager.getInstance().getMmkvStore();
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.SettingPersonnaliseRecommendViewHolder.RecommendListener
    public void onSwitchClick() {
        // The new value comes from storage, not from the switch, so the two cannot drift apart.
        // Example: stored false, a tap writes true and checks the switch.
        boolean checked = !store().readBool("setting_person_recommend");
        store().writeBool("setting_person_recommend", checked);
        this.recommendHolder.setSwitchChecked(checked);
    }
}
