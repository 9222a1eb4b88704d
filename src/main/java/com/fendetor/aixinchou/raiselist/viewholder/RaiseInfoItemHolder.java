/*
 * View holder for one raise item row. It binds ten views, routes taps to an IEventListener, and
 * offers chained setters that BaseRaiseInfoStatus.handle and other callers use to fill the row.
 * The four time setters hide their view when given null or empty text and show it otherwise. reset
 * relies on this to hide all four at once.
 */
package com.fendetor.aixinchou.raiselist.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import utils.ImageLoaderHelper;
import app.ui.events.SafeClickListener;

public class RaiseInfoItemHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_display)
    ImageView mIvDisplay;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_bengintime)
    TextView mTvBengintime;
    @BindView(R.id.tv_endtime)
    TextView mTvEndtime;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    @BindView(R.id.tv_materials)
    TextView mTvMaterials;
    @BindView(R.id.tv_myraise)
    TextView mTvMyraise;
    @BindView(R.id.tv_pass_time)
    TextView mTvPassTime;
    @BindView(R.id.tv_very_time)
    TextView mTvVeryTime;


    public interface IEventListener {
        void leftClick();
        void rightClick();
    }

    @Override
    protected int getContentId() {
        return R.layout.sdchou_raist_into_item;
    }

    private IEventListener mIEventListener;

    @Override
    protected void afterBind() {
        // The materials view sends leftClick. Both the my-raise view and a tap on the row itself
        // send rightClick, so those two act the same.
        mTvMaterials.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener is read at tap time; if it is null the tap is ignored.
                if (null != mIEventListener) {
                    mIEventListener.leftClick();
                }
            }
        });
        mTvMyraise.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (null != mIEventListener) {
                    mIEventListener.rightClick();
                }
            }
        });
        mRootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (null != mIEventListener) {
                    mIEventListener.rightClick();
                }
            }
        });
    }

    /**
     * There is no empty check here: the string goes straight to the loader with the default head
     * placeholder.
     */
    public RaiseInfoItemHolder setHeadIcon(String headIcon) {
        ImageLoaderHelper.loadUrlImageWithPlaceholder(mActivityContext.getActivity(),
            headIcon, mIvDisplay, R.mipmap.sdchou_mine_head_def);
        return this;
    }

    public RaiseInfoItemHolder setIEventListener(IEventListener listener) {
        mIEventListener = listener;
        return this;
    }

    public RaiseInfoItemHolder setLeftText(String left) {
        mTvMaterials.setText(left);
        return this;
    }

    /**
     * color is a resolved color value, as TextView.setTextColor(int) expects, not a resource id.
     */
    public RaiseInfoItemHolder setLeftTextColor(int color) {
        mTvMaterials.setTextColor(color);
        return this;
    }

    public RaiseInfoItemHolder setRightText(String rightText) {
        mTvMyraise.setText(rightText);
        return this;
    }

    public RaiseInfoItemHolder setStatus(String status) {
        mTvStatus.setText(status);
        return this;
    }

    public RaiseInfoItemHolder setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Unlike the other time setters, this one sets the text even when it is empty, so reset also
     * clears its old text. The others keep their old text while hidden.
     */
    public RaiseInfoItemHolder setBeginTime(String beginTime) {
        mTvBengintime.setText(beginTime);
        if (TextUtils.isEmpty(beginTime)) {
            mTvBengintime.setVisibility(View.GONE);
        } else {
            mTvBengintime.setVisibility(View.VISIBLE);
            mTvBengintime.setText(beginTime);
        }
        return this;
    }

    /**
     * Example: "" or null hides the end time line; "abc" shows the line with the text "abc".
     */
    public RaiseInfoItemHolder setEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            mTvEndtime.setVisibility(View.GONE);
        } else {
            mTvEndtime.setVisibility(View.VISIBLE);
            mTvEndtime.setText(endTime);
        }
        return this;
    }

    public RaiseInfoItemHolder setPassTime(String passTime){
        if (TextUtils.isEmpty(passTime)) {
            mTvPassTime.setVisibility(View.GONE);
        } else {
            mTvPassTime.setVisibility(View.VISIBLE);
            mTvPassTime.setText(passTime);
        }
        return this;
    }

    public RaiseInfoItemHolder setVeryTime(String veryTime){
        if (TextUtils.isEmpty(veryTime)) {
            mTvVeryTime.setVisibility(View.GONE);
        } else {
            mTvVeryTime.setVisibility(View.VISIBLE);
            mTvVeryTime.setText(veryTime);
        }
        return this;
    }

    /**
     * Returns the left button's current text, converted from CharSequence to String.
     */
    public String getLeftText() {
        return mTvMaterials.getText().toString();
    }

    /**
     * Hides the verify, end, begin and pass time lines. Only the begin line also loses its text.
     */
    public void reset() {
        setVeryTime("");
        setEndTime("");
        setBeginTime("");
        setPassTime("");
    }
}
