/*
 * Base for framework DialogFragment dialogs whose theme, gravity and cancel behaviour come from
 * abstract methods. onCreate applies the theme with no title. onCreateView wraps the optional
 * layout in a full-size FrameLayout, lets the subclass set it up through initView, binds
 * ButterKnife and calls initData. onActivityCreated then runs onCreate2 and applies cancelability
 * and gravity to the dialog window. show adds the fragment while allowing state loss, or only
 * shows it when it is already added.
 */
package com.zenvotia.base.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.resid.DialogDefaults;

import butterknife.ButterKnife;

import app.lifecycle2.LifecycleCallback;

public abstract class BaseDialogFrag extends DialogFragment implements LifecycleCallback {
	private Context context;
	/**
	 * These five style values are copied from DialogDefaults once, when the class loads.
	 */
	protected static int firstStyle = DialogDefaults.firstStyle;
	protected static int secondStyle = DialogDefaults.secondStyle;
	protected static int thirdStyle = DialogDefaults.thirdStyle;
	protected static int fourthStyle = DialogDefaults.fourthStyle;
	protected static int fifthStyle = DialogDefaults.fifthStyle;

	protected View contentView;

	private int getLayoutId2(){
		return getLayoutId();
	}
	public abstract boolean isTouchOutsideCancelable();
	public abstract int getGravity();
	
	@Override
	public abstract int getTheme();


	public  void initView2(View view, Bundle savedInstanceState){
		initView(view,savedInstanceState);
	}


	public void initDialog(Bundle savedInstanceState){
        onCreate2(savedInstanceState);
		// Window settings are applied after onCreate2, so they take precedence for cancelability
		// and gravity.
		applyWindowConfig();
		
	}
	
	public void applyWindowConfig(){
        setCancelable(isTouchOutsideCancelable());
        // One flag drives both setCancelable and cancellation on an outside touch.
        getDialog().setCanceledOnTouchOutside(isTouchOutsideCancelable());
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = getGravity();
        window.setAttributes(attributes);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// dialog的初始化操作
		initDialog(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The context is captured here because onCreateView builds its root layout from it.
		context = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, getTheme());// 显示主题所设置的样式
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout rootView = new FrameLayout(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(lp);
		rootView.removeAllViews();

		int layoutId = getLayoutId2();
		// A layout ID of zero or less leaves contentView null and skips initView, so only the
		// empty frame is shown.
		if (layoutId > 0){
            contentView = inflater.inflate(layoutId, container,false);
            initView2(contentView, savedInstanceState);
            rootView.addView(contentView);
        }

		ButterKnife.bind(this, rootView);

		initData();// 根据传参数进行的Data等设置和显示
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		// An already-added fragment is only shown again, so repeated calls do not add it twice;
		// commitAllowingStateLoss lets the commit go ahead after state has been saved.
		if (this.isAdded()) {
			ft.show(this).commitAllowingStateLoss();
		} else {
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		}
	}


}
