/*
 * onPageStarted records the url through Navigator when isHistoryEnabled() returns true and shows
 * the progress line. This class never hides the line again.
 */
package com.fendetor.aixinchou.web.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.Navigator;

/**
 * WebViewClient of the app's web screens: shows the progress line when a page starts and keeps
 * every page in the WebView. Subclasses that record the visited urls themselves turn the base
 * record off with {@link #isHistoryEnabled()}.
 */
public class BaseWebViewClient extends WebViewClient {

    protected final HProgressBarLoading progressBar;

    /**
     * progressBar may be null; the client then only records urls.
     */
    public BaseWebViewClient(HProgressBarLoading progressBar) {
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
            Navigator.recordUrl(url, "onPageStarted");
        }
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load every url itself.
        return false;
    }
}
