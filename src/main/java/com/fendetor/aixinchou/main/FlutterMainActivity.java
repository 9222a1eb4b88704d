/*
 * An empty subclass that gives the FlutterBoost container activity an app-local class name.
 */
package com.fendetor.aixinchou.main;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class FlutterMainActivity extends FlutterBoostActivity {
}
