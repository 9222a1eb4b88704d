/*
 * Base for view holders that wrap one root view. The static factories create a subclass through
 * its public no-argument constructor, register it with the ActivityDelegate, and attach the
 * delegate. They then take a given view or inflate the layout returned by getContentId, and
 * finally call bind. bind stores the root, binds annotated fields, optionally makes the root
 * clickable, and then calls afterBind, so subclasses can use their bound views there. unTrack
 * releases the bindings and the delegate. The margin helpers edit MarginLayoutParams on the root
 * or on any given view.
 */
package com.zenvotia.base.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.ActivityRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvotia.base.activity.ActivityDelegate;

/**
 * Holder 容器的基类，其子类可以支持被添加到 Holder 容器中
 *
 */
public abstract class BaseViewHolder2 implements ActivityRegistry.Trackable {

    /**
     * Set by the factories before bind runs, so afterBind can read it; cleared by unTrack.
     */
    protected ActivityDelegate mActivityContext;

    /**
     * Null until bind has run; unTrack uses it to release the field bindings.
     */
    private Unbinder mUnbinder;
    protected View mRootView;


    /**
     * 工厂方法
     */
    public static <T extends BaseViewHolder2> T createFromView(Class<T> clazz, View view, ActivityDelegate activityContext) {

        return createFromView(clazz, view, activityContext, true);
    }

    protected abstract int getContentId();

    protected abstract void afterBind();

    public boolean IsRecyclerable() {
        return true;
    }

    /**
     * setOnClickListener also marks the root clickable, so it consumes taps even though the
     * listener does nothing. afterBind runs last, after mRootView and the bound fields are in
     * place.
     */
    protected void bind(View view, boolean clickable) {
        mRootView = view;

        mUnbinder = ButterKnife.bind(this, mRootView);
        if (clickable) {
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        afterBind();
    }

    public ActivityDelegate getActivityContext() {
        return mActivityContext;
    }

    /**
     * Returns null when the view has params of another type or none at all, because instanceof is
     * false for null.
     */
    protected ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) layoutParams;
        } else return null;
    }



    public View getRootView() {
        return mRootView;
    }

    /**
     * Throws ClassCastException if the root is not a ViewGroup.
     */
    public ViewGroup getRootViewGroup() {
        return (ViewGroup) mRootView;
    }


    /**
     * Uses one value for both elevation and bottom margin, e.g. 8 gives elevation 8 and
     * bottomMargin 8. The params are cast without a check, so the root must already have
     * MarginLayoutParams.
     */
    public void setBaseElevation(int baseElevation) {
        mRootView.setElevation(baseElevation);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
        marginLayoutParams.bottomMargin = baseElevation;
    }

    public void setLayoutLeftMargin(int leftMargin) {
        setLayoutLeftMargin(leftMargin, getRootView());
    }

    /**
     * Does nothing when the view lacks MarginLayoutParams. setLayoutParams is called so the new
     * margin triggers a layout pass.
     */
    public void setLayoutLeftMargin(int leftMargin, View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams(view);
        if (marginLayoutParams != null) {
            marginLayoutParams.leftMargin = leftMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public void setLayoutRightMargin(int rightMargin, View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams(view);
        if (marginLayoutParams != null) {
            marginLayoutParams.rightMargin = rightMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public void setLayoutTopMargin(int topMargin) {
        setLayoutTopMargin(topMargin, getRootView());
    }

    public void setLayoutTopMargin(int topMargin, View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams(view);
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = topMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * The null check covers a holder that was tracked but never bound, for example when inflation
     * threw after track.
     */
    @Override
    public void unTrack() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mActivityContext = null;
    }

    /**
     * 工厂方法
     */
    public static <T extends BaseViewHolder2> T createFromView(Class<T> clazz, View view, ActivityDelegate activityContext, boolean clickable) {

        if (null == clazz) {
            throw new IllegalArgumentException("clazz must not be null");
        }

        if (activityContext == null)
            throw new RuntimeException("ActivityContext can not be null!");

        try {
            // Fails with RuntimeException unless the class and its no-argument constructor are
            // public and instantiable.
            BaseViewHolder2 baseViewHolder = clazz.newInstance();
            activityContext.track(baseViewHolder);
            baseViewHolder.mActivityContext = activityContext;

            baseViewHolder.bind(view, clickable);
            return (T) baseViewHolder;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("can not get a new instance, is class and parameterless constructor public?");
        }
    }

    /**
     * 工厂方法
     */
    public static <T extends BaseViewHolder2> T createFromLayout(Class<T> clazz, ViewGroup root, ActivityDelegate activityContext) {

        return createFromLayout(clazz, root, activityContext, true);
    }

    /**
     * 工厂方法
     */
    public static <T extends BaseViewHolder2> T createFromLayout(Class<T> clazz, ViewGroup root, boolean isviewGroupChild,
                                                                 ActivityDelegate activityContext) {

        return createFromLayout(clazz, root, isviewGroupChild, activityContext, true);
    }

    /**
     * 工厂方法
     */
    public static <T extends BaseViewHolder2> T createFromLayout(Class<T> clazz, ViewGroup root, boolean isviewGroupChild,
                                                                 ActivityDelegate activityContext, boolean clickable) {
        // The view is inflated with attachToRoot false, so it is added to root here only when
        // isviewGroupChild is true. root must then be non-null.
        T viewHolder = createFromLayout(clazz, root, activityContext, clickable);
        if (isviewGroupChild) {
            root.addView(((BaseViewHolder2) viewHolder).getRootView());
        }
        return viewHolder;
    }

    /**
     * 工厂方法
     */
    public static <T extends BaseViewHolder2> T createFromLayout(Class<T> clazz, ViewGroup root, ActivityDelegate activityContext,
                                                                 boolean clickable) {
        if (null == clazz) {
            throw new IllegalArgumentException("clazz must not be null");
        }

        if (activityContext == null)
            throw new RuntimeException("ActivityContext can not be null!");

        try {
            BaseViewHolder2 baseViewHolder = clazz.newInstance();
            activityContext.track(baseViewHolder);
            baseViewHolder.mActivityContext = activityContext;

            // Passing root lets it supply the layout params without attaching the view. With a
            // null root the view gets no params, so the margin helpers skip it.
            View view = LayoutInflater.from(activityContext.getActivity()).inflate(baseViewHolder.getContentId(), root, false);
            baseViewHolder.bind(view, clickable);

            return (T) baseViewHolder;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("can not get a new instance, is class and parameterless constructor public?");
        }
    }

}
