package com.fendetor.aixinchou.messege.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import app.util.DateUtils;

/**
 * Text message row of the message centre: title, content and send time; a tap on the row is
 * handed to the listener.
 */
public class MessageTextHolder extends BaseViewHolder2 {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private ClickListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_message_text_item;
    }

    @Override
    protected void afterBind() {
        tvTitle = mRootView.findViewById(R.id.tv_message_title);
        tvContent = mRootView.findViewById(R.id.tv_message_content);
        tvTime = mRootView.findViewById(R.id.tv_message_time);
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onContentClick();
                }
            }
        });
    }

    public MessageTextHolder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public MessageTextHolder setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public MessageTextHolder setTime(long time) {
        tvTime.setText(DateUtils.format("yyyy-MM-dd HH:mm", time));
        return this;
    }

    public MessageTextHolder setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ClickListener {
        void onContentClick();
    }
}
