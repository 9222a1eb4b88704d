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
 * Image and text message row of the message centre: picture, content and send time; a tap on the
 * row is handed to the listener.
 */
public class MessageImgTextHolder extends BaseViewHolder2 {

    private ImageView ivImage;
    private TextView tvContent;
    private TextView tvTime;
    private ClickListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_message_img_text_item;
    }

    @Override
    protected void afterBind() {
        ivImage = mRootView.findViewById(R.id.iv_message_image);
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

    public MessageImgTextHolder setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public MessageImgTextHolder setTime(long time) {
        tvTime.setText(DateUtils.format("yyyy-MM-dd HH:mm", time));
        return this;
    }

    /**
     * A row without a picture hides the image view.
     */
    public MessageImgTextHolder setImageUrl(String imageUrl) {
        ivImage.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderHelper.loadUrlImage(mRootView.getContext(), imageUrl, ivImage);
        }
        return this;
    }

    public MessageImgTextHolder setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ClickListener {
        void onContentClick();
    }
}
