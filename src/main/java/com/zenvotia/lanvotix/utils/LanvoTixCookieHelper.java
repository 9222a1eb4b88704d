/*
 * Process-wide registry of cookie-change listeners: notifyLanvoTixCookieValueChange calls each
 * registered listener in the order added, on the caller's thread.
 */
package com.zenvotia.lanvotix.utils;

import com.zenvotia.lanvotix.listener.LanvoTixCookieValueChangeListener;

import java.util.ArrayList;
import java.util.List;

public class LanvoTixCookieHelper {

    private static LanvoTixCookieHelper sLanvoTixCookieHelper;

    private List<LanvoTixCookieValueChangeListener> mListeners;

    private LanvoTixCookieHelper() {
        mListeners = new ArrayList<>();
    }

    public static LanvoTixCookieHelper getInstance() {
        if (sLanvoTixCookieHelper == null) {
            synchronized (LanvoTixCookieHelper.class) {
                if (sLanvoTixCookieHelper == null)
                    sLanvoTixCookieHelper = new LanvoTixCookieHelper();
            }
        }
        return sLanvoTixCookieHelper;
    }

    public void addListener(LanvoTixCookieValueChangeListener listener) {
        // Duplicates are kept, so a listener added twice is called twice; remove drops only one
        // occurrence per call.
        mListeners.add(listener);
    }

    public void notifyLanvoTixCookieValueChange() {
        // A listener that adds or removes listeners from inside its callback makes this for-each
        // iterator throw ConcurrentModificationException.
        for (LanvoTixCookieValueChangeListener listener : mListeners) {
            listener.onLanvoTixCookieValueChangeListener();
        }
    }

    public void removeListener(LanvoTixCookieValueChangeListener listener) {
        mListeners.remove(listener);
    }

}
