/*
 * A modal choice dialog with caller-supplied texts and its own layout. The constructor overrides
 * the title and the button labels, and initViews binds them and wires the need, no and close
 * views. Each click dismisses the dialog before notifying the optional listener.
 */
package com.fendetor.aixinchou.clue;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;

public class SDClueNewDialog extends SdchouCommonDialog {

    private String titleText="请问您或您身边有病人要筹款吗？";
    private String needText="要咨询筹款";
    private String noText="没有病人，要捐款";


    private NewClueChoiceListener listener;
    public SDClueNewDialog(ActivityDelegate activity,String title, String needText,String noText) {
        super(activity);
        // Each text is replaced only when its argument is non-empty, so null or "" keeps the
        // default. A caller can, for example, override just the title and keep both default button
        // labels.
        if (!TextUtils.isEmpty(title)){
            this.titleText = title;
        }
        if (!TextUtils.isEmpty(needText)){
            this.needText = needText;
        }
        if (!TextUtils.isEmpty(noText)){
            this.noText = noText;
        }
    }
    @Override
    protected void initViews() {
        // Back press and outside touches are disabled, so only the three wired views close the
        // dialog for the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView title=findViewById(R.id.tv_title);
        // These ids differ from the fixed dialog's, so sdchou_dialog_new_clue must define
        // tv_no_fundraising, tv_need_fundraising and iv_close.
        TextView notext=findViewById(R.id.tv_no_fundraising);
        TextView needtext=findViewById(R.id.tv_need_fundraising);
        ImageView close=findViewById(R.id.iv_close);
        title.setText(titleText);
        needtext.setText(needText);
        notext.setText(noText);
        needtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //弹框选择
                if(listener!=null){
                    listener.onNeed();
                }
            }
        });

        notext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //弹框选择
                if(listener!=null){
                    listener.onNo();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.关闭弹框
                dismiss();
                //弹框选择
                if(listener!=null){
                    listener.onClose();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_new_clue;
    }
    /**
     * Returns this for chaining. With no listener set, every button only dismisses.
     */
    public SDClueNewDialog setListener(NewClueChoiceListener listener) {
        this.listener = listener;
        return this;
    }
    public interface NewClueChoiceListener{
        void onNo();
        void onNeed();
        void onClose();
    }

}
