/*
 * Builds the splash-screen ad view from a layout holding an ad image, a bottom image and a skip
 * button with a label. Once the views are bound, afterBind attaches debounced click handlers that
 * forward skip and ad taps to an optional AdClickListener and loads the skip-label format string.
 * The public setters each return the holder so callers can chain them; setJumpText depends on
 * afterBind having already run.
 */
package com.fendetor.aixinchou.splash.viewhoder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;

import app.util3.AppContext;

import utils.ImageLoaderHelper;

import app.ui.events.SafeClickListener;

public class SplashADHolder extends BaseViewHolder2 {

    @BindView(R.id.iv_ad)
    ImageView mIvAd;

    @BindView(R.id.iv_bottom)
    ImageView mIvBtAd;

    @BindView(R.id.tv_jump)
    TextView mTvJump;

    @BindView(R.id.ll_jump)
    LinearLayout mLlJump;

    /**
     * May stay null; taps on the ad or skip button are then ignored.
     */
    private AdClickListener listener;
    /**
     * Format pattern for the skip label, filled in only by afterBind and read by setJumpText.
     */
    private String skipText;

    @Override
    protected int getContentId() {
        return R.layout.sdchou_splash_ad_layout;
    }

    @Override
    protected void afterBind() {
        // The SafeClickListener subclasses route taps through onNoDoubleClick rather than onClick.
        mLlJump.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onSkipClick();
                }
            }
        });

        mIvAd.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });

        // Loaded after the click handlers are set, so setJumpText must not run before this line or
        // String.format receives a null pattern and throws NullPointerException.
        skipText = AppContext.getString(R.string.sdchou_splash_ad_skip);
    }

    /**
     * Any exception from the image loader is printed and swallowed, leaving the previous image in
     * place, and the holder is still returned for chaining.
     */
    public SplashADHolder loadAdImage(Bitmap bitmap) {
        try {
            ImageLoaderHelper.loadObjectImage(mActivityContext.getActivity(), bitmap, mIvAd);
        } catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public SplashADHolder loadBottomImage(Bitmap bitmap) {
        try {
            ImageLoaderHelper.loadObjectImage(mActivityContext.getActivity(), bitmap, mIvBtAd);
        } catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public SplashADHolder setListener(AdClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SplashADHolder setJumpText(String text) {
        // The label is the resource pattern with text as its single format argument, so the
        // pattern's placeholder decides where text appears.
        mTvJump.setText(String.format(skipText, text));
        return this;
    }

    public SplashADHolder setJumpVisible(boolean visible) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        mLlJump.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public static interface AdClickListener {
        void onSkipClick();
        void onAdClick();
    }

}
