/*
 * Base for platform fragments. It inflates the layout given by getContentId and, in debuggable
 * builds, may wrap it in a tips view from the router. It then binds the view with ButterKnife and
 * calls afterBind. onCreate injects router fields and looks up the host's ActivityDelegate in
 * ActivityRegistry. onCreateView reports the page to the registry before afterBind runs, so
 * subclasses can use bound views there. Teardown unbinds in onDestroyView, then clears the
 * delegate and root view in onDestroy.
 */
package com.zenvotia.base.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.activity.ActivityRegistry;

import com.zenvotia.base.activity.ActivityDelegate;

@Deprecated
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    public String tag = getClass().getSimpleName();

    protected ActivityDelegate activityContext;
    protected View rootView;


    public abstract int getContentId();

    public abstract void afterBind();

    ///////////////////////////////////////////////////////////////////////////
    // 返回页面TagName
    ///////////////////////////////////////////////////////////////////////////
    public String getTagName() {
        return "";
    }


    protected View inflateLayout(LayoutInflater inflater) {
        // The parent is null, so the layout_ attributes on the layout's root are not applied from
        // any container.
        return inflater.inflate(getContentId(), null);
    }

    protected View wrapContentView(LayoutInflater inflater) {
        View view = inflateLayout(inflater);
        // Non-debuggable builds return the plain layout. The tips wrapper is tried only when the
        // router reports an assistant module, and a null result falls back to the plain view.
        if (!app.router2.Router.isDebuggable()) {
            return view;
        }
        // Build for assistant
        View tips = !app.router2.Router.getInstance().hasAssistantModule() ? null
                : (View) app.router2.Router.getInstance().getRoute("assistant/tips_view")
                .putView("view_content", view).putString("tips", "Fragment : " + getClass().getSimpleName())
                .putBoolean("is_activity", false).startForResult();
        if (tips != null) {
            return tips;
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.router2.Router.getInstance().injectFields(this);
        activityContext = ActivityRegistry.getInstance().getActivityContext(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = wrapContentView(inflater);
        rootView = view;

        // ButterKnife binds
        unbinder = ButterKnife.bind(this, view);

        // 消费根布局的点击，避免点击穿透到下层View
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ActivityRegistry.getInstance().onPageCreated(getClass().getName(), getTagName());
        // afterBind is called last, after binding and page registration, so overrides already see
        // rootView and the bound fields.
        afterBind();

        return view;
    }


    @Override
    public void onDestroy() {
        activityContext = null;
        this.rootView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
