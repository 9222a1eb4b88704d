// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// the v1 plugin registry's listener interfaces (activity results, new intents, permission
// results, user-leave hints, window focus, view destruction).
package io.flutter.plugin.common;

import android.content.Intent;

import io.flutter.view.FlutterNativeView;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    interface UserLeaveHintListener {
        void onUserLeaveHint();
    }

    interface WindowFocusChangedListener {
        void onWindowFocusChanged(boolean hasFocus);
    }

    interface ViewDestroyListener {
        boolean onViewDestroy(FlutterNativeView view);
    }
}
