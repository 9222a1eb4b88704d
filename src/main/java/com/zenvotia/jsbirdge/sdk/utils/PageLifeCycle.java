/*
 * Keeps two sets of page listeners and calls every show or hide listener when the owner reports
 * that the page became visible or hidden. Add, remove and clear change only these sets.
 */
package com.zenvotia.jsbirdge.sdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * desc:生命周期管理
 */

public class PageLifeCycle {

    /**
     * Being a HashSet, adding the same listener twice keeps one copy, so it is called once per
     * notify. The call order does not follow the order of adding.
     */
    private Set<OnPageShowListener> mOnPageShowListenerList = new HashSet<>();//支持多次添加
    private Set<OnPageHideListener> mOnPageHideListenerList = new HashSet<>();//支持多次添加

    public void addPageHideListener(OnPageHideListener pageHideListener) {
        mOnPageHideListenerList.add(pageHideListener);
    }

    public void addPageShowListener(OnPageShowListener pageShowListener) {
        mOnPageShowListenerList.add(pageShowListener);
    }

    /**
     * 移除所有页面显示/隐藏监听
     */
    public void clear() {
        mOnPageHideListenerList.clear();
        mOnPageShowListenerList.clear();
    }

    /**
     * Calls each registered hide listener once, in set iteration order; with none registered it
     * does nothing.
     */
    public void notifyPageHide() {
        for (OnPageHideListener listener : mOnPageHideListenerList) {
            listener.onPageHideListener();
        }
    }

    public void notifyPageShow() {
        for (OnPageShowListener listener : mOnPageShowListenerList) {
            listener.onPageShowListener();
        }
    }

    public void removePageHideListener(OnPageHideListener pageHideListener) {
        mOnPageHideListenerList.remove(pageHideListener);
    }


    public void removePageShowListener(OnPageShowListener pageShowListener) {
        mOnPageShowListenerList.remove(pageShowListener);
    }


    public interface OnPageShowListener {
        void onPageShowListener();
    }

    public interface OnPageHideListener {
        void onPageHideListener();
    }


}
