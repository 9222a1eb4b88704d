/*
 * Backs a dialog layout that shows a reason text and a content text and offers three actions: a
 * module tap forwarded to a caller-supplied listener, a call tap that dials the service phone, and
 * an OK tap that closes the dialog. Callers set the texts, the context and the listener once the
 * views are bound, and every tap arrives in onViewClicked, which picks the action by view id.
 */
package com.fendetor.aixinchou.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendetor.aixinchou.R;

import app.helper.ServiceHelper;

import holder.BaseDialogHolder;

public class CheckDialogHolder extends BaseDialogHolder {


    private Context  context;
    private ModuleClickListener listener;

    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_content)
    TextView tv_content;


    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    /**
     * tv_content is filled in by binding, so this must run after the views are bound.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(ModuleClickListener listener) {
        this.listener = listener;
    }

    public void setReason(String reason) {
        tv_reason.setText(reason);
    }

    @OnClick({R.id.tv_toModule, R.id.ll_call, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toModule:
                // With no listener set, the module tap does nothing and the dialog stays open.
                if(listener!=null){
                    listener.onModuleClick();
                }
                break;
            case R.id.ll_call:
                // Dialing needs an Activity, so with any other Context, or none set, the call tap
                // does nothing.
                if(context instanceof Activity){
                    ServiceHelper.dialServicePhone((Activity) context);
                }
                break;
            case R.id.tv_ok:
                dialog.dismiss();
                break;
        }

    }



    public interface ModuleClickListener {
        void onModuleClick();
    }
}
