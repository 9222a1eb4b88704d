package com.fendetor.aixinchou.messege.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.ui.events.SafeClickListener;
import app.util.DateUtils;
import utils.ImageLoaderHelper;

/**
 * WeChat-style message row of the message centre: title, content, picture and send time; a tap on
 * the row is handed to the listener.
 */
public class MessageWXHolder extends BaseViewHolder2 {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private ImageView ivImage;
    private ClickListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_message_wx_item;
    }

    @Override
    protected void afterBind() {
        tvTitle = mRootView.findViewById(R.id.tv_message_title);
        tvContent = mRootView.findViewById(R.id.tv_message_content);
        tvTime = mRootView.findViewById(R.id.tv_message_time);
        ivImage = mRootView.findViewById(R.id.iv_message_image);
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onContentClick();
                }
            }
        });
    }

    public MessageWXHolder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public MessageWXHolder setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public MessageWXHolder setTime(long time) {
        tvTime.setText(DateUtils.format("yyyy-MM-dd HH:mm", time));
        return this;
    }

    /**
     * A row without a picture hides the image view.
     */
    public MessageWXHolder setImageUrl(String imageUrl) {
        ivImage.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderHelper.loadUrlImage(mRootView.getContext(), imageUrl, ivImage);
        }
        return this;
    }

    public MessageWXHolder setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ClickListener {
        void onContentClick();
    }
}
