/*
 * Groups two lifecycle contracts for a bridge page, one driven by an Activity and one by a
 * Fragment.
 */
package com.zenvotia.jsbirdge.sdk.interfaces;

/**
 * The page lifecycle a bridge follows, from an Activity or a Fragment.
 */
public interface IPageLifeCycle {

    /**
     * Each method here matches the Activity callback of the same stage, plus a back press that
     * returns a boolean.
     */
    interface IActivityLifeCycle {
        void onCreateByAct();

        void onStartByAct();

        void onResumeByAct();

        void onPauseByAct();

        void onStopByAct();

        void onDestoryByAct();

        boolean onBackPressedByAct();
    }

    interface IFragmentLifeCycle {
        void onCreateViewByFra();

        void onStartByFra();

        void onResumeByFra();

        void onPauseByFra();

        void onStopByFra();

        void onDestoryViewByFra();

        boolean onBackPressedByFra();

        /**
         * Only Fragments report hidden changes; the Activity contract has no such method.
         */
        void onHiddenChanged(boolean hidden);
    }
}
