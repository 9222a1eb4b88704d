/*
 * Process-wide gate that decides whether an activity being created should restart the app through
 * the splash route. The gate stays closed until setLaunchState stores a non-zero value. Until
 * then, each redirectToSplash call navigates to the splash route in a cleared new task and returns
 * true so the caller finishes.
 */
package com.zenvotia.base.activity;

import android.content.Intent;

import app.router2.Router;

public class SplashGate {

    private static SplashGate instance;

    /**
     * Zero, the default, means launch is not complete; any other value lets activities open
     * normally.
     */
    private int launchState = 0;

    private SplashGate() {
    }

    public static SplashGate getInstance() {
        if (instance == null) {
            synchronized (SplashGate.class) {
                if (instance == null) {
                    instance = new SplashGate();
                }
            }
        }
        return instance;
    }

    public boolean redirectToSplash() {
        // Example: a cold start that restores a deep activity sees launchState 0, clears the task,
        // opens the splash route and returns true, so the calling onCreate finishes.
        if (launchState == 0) {
            Router.getInstance()
                    .buildPostcard("/main/splash")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .greenChannel()
                    .navigation();
            return true;
        }
        return false;
    }

    public void setLaunchState(int launchState) {
        this.launchState = launchState;
    }

}
