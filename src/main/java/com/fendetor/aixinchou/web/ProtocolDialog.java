/*
 * Shows a web page inside a dialog and enables its confirm button only after the user ticks an
 * agreement row. The constructor stores the URL and the starting tick state. initViews then paints
 * the button for that state, wires the row and button clicks, and installs web clients that log
 * and record navigation and drive a progress bar. It loads the URL last. A confirm tap does
 * nothing until the row is ticked; once ticked, it calls the listener, clears the dismiss listener
 * and closes the dialog.
 */
package com.fendetor.aixinchou.web;

import app.util.NetworkUtils;
import app.web.Navigator;
import com.zenvotia.base.activity.ActivityDelegate;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;
import com.fendetor.aixinchou.web.view.HProgressBarLoading;
import app.ui.events.SafeClickListener;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

public class ProtocolDialog extends SdchouCommonDialog {

    /**
     * Tick state of the agreement row. It starts from the constructor value, flips on each row tap
     * and gates the confirm tap.
     */
    private boolean confirmed;

    @BindView(R.id.ll_protocol)
    View mRadioButton;

    @BindView(R.id.web_view)
    WebView mWebview;

    @BindView(R.id.tv_put)
    TextView mTvPut;

    @BindView(R.id.schedule_progress)
    HProgressBarLoading scheduleProgressBar;

    /**
     * Optional. When it is null, a confirmed tap only closes the dialog.
     */
    private ProtocolConfirmListener confirmListener;

    /**
     * Page loaded into the WebView once the clients are installed in initViews.
     */
    private String url;

    public ProtocolDialog(ActivityDelegate activityDelegate,String url, boolean confirmed) {
        super(activityDelegate);
        this.confirmed = confirmed;
        this.url=url;
    }

    /**
     * Syncs the button background and the row's selected state to confirmed. It runs only at init;
     * later taps repeat the same logic inline in the row click handler.
     */
    private void refreshState() {
        if (confirmed) {
            mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_enable);
        } else {
            mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_disenable);
        }
        mRadioButton.setSelected(confirmed);
    }

    private void bindListeners() {
        mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting from false, one tap gives true, which selects the row and
                // switches the button to the enabled background; a second tap reverts both.
                confirmed = !confirmed;
                mRadioButton.setSelected(confirmed);
                if (confirmed) {
                    mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_enable);
                } else {
                    mTvPut.setBackgroundResource(R.drawable.sdchou_withdraw_dialog_yellow_disenable);
                }

            }

        });

        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // While the row is unticked the tap is ignored and the dialog stays open.
                if (confirmed) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    // to remove accept mode confirm listeners after confirm!
                    setOnDismissListener(null);
                    // The listener runs before the dialog closes, so it sees the dialog still
                    // showing.
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        refreshState();

        bindListeners();

        // The client only logs and records URLs through Navigator; the actual navigation decisions
        // fall through to the superclass.
        mWebview.setWebViewClient(new WebViewClient() {
            //在WebView开始加载页面的时候回调，监听页面的开始加载，一次页面的加载只会触发一次该回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                Log.e("web123" ,"web "+ "onPageStarted"+"数据"+url);
                Navigator.record(url, "onPageStarted");
                super.onPageStarted(view,url,favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String hitUrl = request.getUrl().toString();
                Navigator.record(hitUrl, "shouldOverrideUrlLoading");
                Log.e("web123" ,"web "+ "shouldOverrideUrlLoading"+"数据"+hitUrl);
                // Delegates to the String overload with the request's URL, so the default
                // WebViewClient answer decides whether the WebView loads the page itself.
                return super.shouldOverrideUrlLoading(view, hitUrl);
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // When the network is down, progress updates are dropped entirely, so the bar is
                // neither shown nor hidden.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }
                // The bar field can be null once the view bindings are cleared.
                if (scheduleProgressBar == null) {
                    return;
                }
                if (scheduleProgressBar.getVisibility() != View.VISIBLE) {
                    scheduleProgressBar.setVisibility(View.VISIBLE);
                }
                scheduleProgressBar.setNormalProgress(newProgress);
                // At 100 the bar is hidden and finished; the next load's first progress callback
                // makes it visible again.
                if (newProgress == 100) {
                    scheduleProgressBar.setVisibility(View.GONE);
                    scheduleProgressBar.finish();
                }
            }
        });

        // Loading comes last so that both clients are already attached for the first callbacks.
        mWebview.loadUrl(url);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_protocol;
    }

    public void setConfirmListener(ProtocolConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Callback fired once per confirmed tap, before the dialog dismisses itself.
     */
    public interface ProtocolConfirmListener {

        void onConfirm();

    }

}
