/*
 * A modal dialog with one question and three exits, using fixed texts from the field defaults.
 * Each clickable view dismisses the dialog first and then forwards the choice to an optional
 * listener.
 */
package com.fendetor.aixinchou.clue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;

public class SDClueDialog extends SdchouCommonDialog {

    private String titleText="您是否需要筹款";
    private String noText="不需要";
    private String needText="需要";
    private ClueChoiceListener listener;
    public SDClueDialog(ActivityDelegate activity) {
        super(activity);
    }
    @Override
    protected void initViews() {
        // With both cancel paths off, back press and outside touches cannot close the dialog, so
        // the three views below are the only ways out for the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView title=findViewById(R.id.tv_title);
        TextView notext=findViewById(R.id.tv_no);
        TextView needtext=findViewById(R.id.tv_need);
        ImageView close=findViewById(R.id.iv_close);
        title.setText(titleText);
        notext.setText(noText);
        needtext.setText(needText);
        // Dismissal comes before the callback, so a callback that opens a page does so with this
        // dialog already closing.
        notext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.关闭弹框
                dismiss();
                //弹框选择
                if(listener!=null){
                    listener.onNo();
                }
            }
        });
        needtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.关闭弹框
                dismiss();
                //弹框选择
                if(listener!=null){
                    listener.onNeed();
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
        return R.layout.sdchou_dialog_clue;
    }
    /**
     * Returns this so that construction, listener and show can be chained. A null listener is
     * allowed and leaves each button only dismissing.
     */
    public SDClueDialog setListener(ClueChoiceListener listener) {
        this.listener = listener;
        return this;
    }
    public interface ClueChoiceListener{
        void onNo();
        void onNeed();
        void onClose();
    }

}
