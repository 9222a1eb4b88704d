/*
 * A FlutterBoost container activity that, once its creation finishes, tells the Flutter engine
 * over the lifecycle channel that the app is resumed.
 */
package com.zenvotia.sd_hybrid_base;

import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.Map;

public class SDFlutterActivity extends FlutterBoostActivity {
    @Override
    public void finishContainer(Map<String, Object> map) {
        super.finishContainer(map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFlutterEngine().getLifecycleChannel().appIsResumed();
    }
}
