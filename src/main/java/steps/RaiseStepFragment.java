/*
 * Maps a zero-based step index to a new fragment for that page. Every call builds a fresh
 * instance, which the caller then owns.
 */
package steps;

import androidx.fragment.app.Fragment;

import com.fendetor.aixinchou.raise2.basic.SdchouBasicFragment;
import com.fendetor.aixinchou.raise2.check.SdchouCheckFragment;
import com.fendetor.aixinchou.raise2.guarantee.SdchouGuaranteeFragment;
import com.fendetor.aixinchou.raise2.house.SdchouHouseFragment;

/**
 * The pages of the four-step raise flow (RaiseActivity2), by step: 0 basic information (amount,
 * title, story, pictures), 1 patient and initiator check, 2 house assets, 3 family finances.
 */
public final class RaiseStepFragment {

    private RaiseStepFragment() {
    }

    public static Fragment newInstance(int step) {
        switch (step) {
            case 0:
                return SdchouBasicFragment.newInstance();
            case 1:
                // This step has no factory method and is constructed directly.
                return new SdchouCheckFragment();
            case 2:
                return SdchouHouseFragment.newInstance();
            case 3:
                return SdchouGuaranteeFragment.newInstance();
            default:
                // Any index outside 0 to 3 is a caller error and fails at once instead of
                // returning null.
                throw new IllegalArgumentException("no raise step " + step);
        }
    }
}
