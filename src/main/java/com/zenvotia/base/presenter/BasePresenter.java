/*
 * Base for presenters tied to an ActivityDelegate. The constructor rejects a null delegate, picks
 * a page tag from the call stack, stores the delegate and registers itself through track. When the
 * delegate later calls unTrack, the reference is dropped.
 */
package com.zenvotia.base.presenter;

import app.activity.ActivityRegistry;

import com.zenvotia.base.activity.ActivityDelegate;

/**
 * 具备操作具体功能的控制类，所有的 Presenter 的祖父
 *
 */
public abstract class BasePresenter  implements ActivityRegistry.Trackable {

    protected ActivityDelegate mActivityContext;

    public String TAG = this.getClass().getSimpleName();

    public BasePresenter(ActivityDelegate delegate) {

        if (delegate == null) {
            throw new RuntimeException("ActivityContext can not be null");
        }

        initDeafultPageTag();
        mActivityContext = delegate;
        delegate.track(this);
    }

    /**
     * Walks the stack from the innermost frame outward and takes the first class whose fully
     * qualified name contains "Activity" or "Fragment" (case-sensitive), then looks its value up
     * in ActivityRegistry. If no frame matches, pageTag stays null.
     */
    private void initDeafultPageTag() {

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            String className = stackTraceElement.getClassName();
            if (className.contains("Activity") || className.contains("Fragment")) {
                pageTag = ActivityRegistry.getInstance().getValue(className);
                break;
            }
        }
    }

    private String pageTag;


    public String getPageTag() {
        return pageTag;
    }

    /**
     * Replaces the value found on the stack.
     */
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * After this, mActivityContext is null, so subclass code that runs later must not rely on it.
     */
    @Override
    public void unTrack() {
        mActivityContext = null;
    }
}
