/*
 * Shows one case card in the horizontal list. afterBind sizes the card to 77% of the screen width
 * and forwards card clicks to an optional listener. After the first layout, it also caps the name
 * width so a label still fits beside it. Setters return the holder for chaining: image URLs go
 * through the image loader with placeholders, money amounts lose the 元 character, and the name is
 * posted so it is set on a later main-loop pass.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.util3.AppContext;

import app.ui.events.SafeClickListener;

import utils.ImageLoaderHelper;

public class CaseItemHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_case)
    ImageView mIvCase;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_case_time)
    TextView mTvLocation;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_target_money)
    TextView mTvTargetMoney;
    @BindView(R.id.tv_raised_money)
    TextView mTvRaisedMoney;
    @BindView(R.id.tv_help_time)
    TextView mTvHelpTime;
    @BindView(R.id.case_root)
    LinearLayout mCaseRoot;
    @BindView(R.id.name_root)
    RelativeLayout mNameRoot;

    /**
     * Optional. A click with no listener set does nothing, and because the listener is read at
     * click time it may be set before or after binding.
     */
    private CaseClickListener listener;

    @Override
    protected void afterBind() {
        ViewGroup.LayoutParams layoutParams = mCaseRoot.getLayoutParams();
        // Example: a 1080 px wide screen gives 1080 × 0.77 = 831.6, truncated to 831 px.
        layoutParams.width = (int) (AppContext.getScreenWidth() * 0.77f);
        mCaseRoot.setLayoutParams(layoutParams);

        mCaseRoot.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });

        // The measured width is only known after layout. The listener removes itself on its first
        // call, so the cap is computed once per holder.
        mNameRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (mNameRoot != null) {
                        mNameRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 计算name最大长度
                        int dimen = AppContext.getDimensionPixelOffset(R.dimen.sdchou_home_case_name_margin_l);
                        TextPaint textPaint = new TextPaint();
                        textPaint.setTextSize(AppContext.getDimensionPixelOffset(R.dimen.sdchou_home_case_text_size));
                        int textW = (int) textPaint.measureText(AppContext.getString(R.string.sdchou_home_case_raise_label));
                        int rootW = mNameRoot.getMeasuredWidth();
                        // Example: a 600 px root, a 24 px margin and a 120 px label give a max
                        // name width of 456 px. The label is measured with a fresh paint at the
                        // case text size, not with the label view's own paint.
                        int maxW = rootW - dimen - textW;
                        mTvName.setMaxWidth(maxW);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public CaseItemHolder setCaseIcon(String url) {
        // The URL goes through appendImageSuffix before loading, and the default case icon is the
        // placeholder.
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), ImageLoaderHelper.appendImageSuffix(url), mIvCase, R.drawable.sdchou_home_case_def_icon);
        return this;
    }

    public CaseItemHolder setLocation(String location) {
        mTvLocation.setText(location);
        return this;
    }

    public CaseItemHolder setHeadImage(String url) {
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(), url, mIvHead, R.drawable.sdchou_mine_head_def);
        return this;
    }

    public CaseItemHolder setHelpTime(String time) {
        mTvHelpTime.setText(time);
        return this;
    }

    public CaseItemHolder setListener(CaseClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CaseItemHolder setName(String name) {
        // Posting defers the text to a later main-loop pass, so the name is not yet shown when
        // this returns. The null check covers the view being unbound in between.
        final String name1 = name;
        mTvName.post(new Runnable() {
            @Override
            public void run() {
                if (mTvName != null) {
                    mTvName.setText(name1);
                }
            }
        });
        return this;
    }

    public CaseItemHolder setRaisedMoney(String money) {
        // Every 元 character is removed, so 1200元 becomes 1200. Null or empty input is set
        // unchanged.
        if (!TextUtils.isEmpty(money)) {
            money = money.replace("元", "");
        }
        mTvRaisedMoney.setText(money);
        return this;
    }

    public CaseItemHolder setTargetMoney(String money) {
        if (!TextUtils.isEmpty(money)) {
            money = money.replace("元", "");
        }
        mTvTargetMoney.setText(money);
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_home_case_item;
    }

    /**
     * Supplied by the owner of the card and called with no arguments on each accepted tap.
     */
    public interface CaseClickListener {
        void onClick();
    }
}
