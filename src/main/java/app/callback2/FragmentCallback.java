package app.callback2;

import androidx.fragment.app.r_2;

public interface FragmentCallback {
    /**
     * Reports the selected fragment together with its id.
     */
    void onFragmentSelected(r_2 fragment, int id);
}
