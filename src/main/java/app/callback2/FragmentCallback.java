/*
 * Listener receiving a selected AndroidX Fragment together with an integer id.
 */
package app.callback2;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onFragmentSelected(Fragment fragment, int id);
}
