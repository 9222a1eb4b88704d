/*
 * Follows the same flow as the system-WebView client, but on the X5 WebView types. Each started
 * page is recorded with its own tag string when isHistoryEnabled() returns true, and the progress
 * line is made visible.
 */
package com.fendetor.aixinchou.web.view;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.web.Navigator;

/**
 * X5 twin of {@link BaseWebViewClient}: shows the progress line when a page starts and records the
 * page unless a subclass records it itself ({@link #isHistoryEnabled()}).
 */
public class BaseX5WebViewClient extends WebViewClient {

    protected final HProgressBarLoading progressBar;

    /**
     * A null progressBar is allowed; then only urls are recorded.
     */
    public BaseX5WebViewClient(HProgressBarLoading progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Whether this client records each started page with {@link Navigator#recordUrl}.
     */
    protected boolean isHistoryEnabled() {
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (isHistoryEnabled()) {
            Navigator.recordUrl(url, "onPageStarted x5");
        }
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false keeps every navigation inside the X5 WebView.
        return false;
    }
}
