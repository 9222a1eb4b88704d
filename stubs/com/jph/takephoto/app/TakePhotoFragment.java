// Stand-in for TakePhoto (com.jph.takephoto, the app's modified fork), which is not served here:
// the library's photo-taking base fragment; the app only uses its class name (as a log tag).
package com.jph.takephoto.app;

import androidx.fragment.app.Fragment;

/**
 * Empty here; the library's fragment also holds a TakePhoto and its result callbacks.
 */
public class TakePhotoFragment extends Fragment {
}
