/*
 * Base class for dialog fragments that build their content as an AlertDialog from a subclass
 * layout. onCreateDialog inflates getLayoutId, binds its views with ButterKnife, calls initViews,
 * then places the window according to getGravity and sets touch-outside cancelling. onCreateView
 * makes the window background transparent, and onDestroyView releases the bindings made in
 * onCreateDialog. show resets two private DialogFragment flags by reflection before adding the
 * fragment itself.
 */
package com.fendetor.aixinchou.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and released in onDestroyView, so each created dialog needs exactly
     * one matching destroy.
     */
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, so the root view's own layout parameters are dropped until the
        // AlertDialog hosts it.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        if (view == null) {
            throw new IllegalStateException("dialog fragment view is null.");
        }

        // Binding precedes initViews so subclasses find their annotated fields filled in.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        builder.setView(view);
        Dialog dialog = builder.create();

        // Only BOTTOM changes the window; CENTER and TOP both leave the AlertDialog's default
        // position.
        switch (getGravity()) {
            case CENTER:
                break;
            case TOP:
                break;
            case BOTTOM:
                Window window = dialog.getWindow();
                WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.gravity = Gravity.BOTTOM;
                window.setAttributes(windowAttributes);
                break;
        }

        // Subclasses can override isCancelableOnTouchOutside to keep the dialog open when the user
        // taps outside it.
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the dialog window's frame with a fully transparent background, so only the
        // inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so subclasses must not touch them after this point.
        unbinder.unbind();
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Sets mDismissed and mShownByMe to false through reflection, then adds
     * this dialog with a fragment transaction. Nothing is shown if the
     * reflection fails.
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class clz = DialogFragment.class;
            Object dialogFragment = this;
            Field field = clz.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(dialogFragment, false);

            field = clz.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(dialogFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // commitAllowingStateLoss lets show run after the host has saved its state, but the
        // transaction can then be lost when that state is restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Chooses how onCreateDialog positions the window.
     */
    public abstract DialogGravity getGravity();

    public abstract int getLayoutId();

    /**
     * Runs in onCreateDialog after binding and before the dialog is built.
     */
    public abstract void initViews();

    public enum DialogGravity {
        CENTER,
        TOP,
        BOTTOM
    }
}
