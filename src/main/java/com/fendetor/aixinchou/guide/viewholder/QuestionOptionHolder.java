/*
 * Wraps one selectable option row of the question guide, inflated from the
 * sdchou_activity_question_guide_option layout. Its chained setters fill the bound title and image
 * views, store a value string and a selected flag, and put a tag on the root view. A click on the
 * root view passes this holder to the registered OptionClickListener. The caller can then read
 * getValue, getTitle or getTag and call setSelected on the chosen holders. The title and image
 * fields are only assigned once the binding class has run, so setTitleRes, setImageRes and
 * getTitle depend on that.
 */
package com.fendetor.aixinchou.guide.viewholder;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import app.ui.events.SafeClickListener;
import com.fendetor.aixinchou.R;

public class QuestionOptionHolder extends BaseViewHolder2 {


    private String value;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.img_iv)
    ImageView mImgIv;
    boolean selected;

    OptionClickListener listener;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_activity_question_guide_option;
    }

    @Override
    protected void afterBind() {

        // The listener is read when the click happens, so setListener may be called after binding;
        // with no listener the click is dropped.
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (null != listener) {
                    listener.onOptionClick(QuestionOptionHolder.this);
                }
            }
        });
    }

    public QuestionOptionHolder setTitleRes(@StringRes int resId) {
        mTitleTv.setText(resId);
        return this;
    }

    public QuestionOptionHolder setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public QuestionOptionHolder setImageRes(@DrawableRes int resId) {
        mImgIv.setImageResource(resId);
        return this;
    }

    /**
     * The flag is kept in a field and also set on the root view, so the view's selected state
     * follows it.
     */
    public QuestionOptionHolder setSelected(boolean selected) {
        this.selected = selected;
        mRootView.setSelected(selected);
        return this;
    }

    public String getTitle() {
        return mTitleTv.getText().toString();
    }

    /**
     * Returns an empty string rather than null when no tag was set.
     */
    public String getTag() {
        Object tag = mRootView.getTag();
        return tag != null ? tag.toString() : "";
    }

    public QuestionOptionHolder setTag(String tag) {
        mRootView.setTag(tag);
        return this;
    }

    public QuestionOptionHolder setListener(OptionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OptionClickListener {
        void onOptionClick(QuestionOptionHolder v);
    }
}
