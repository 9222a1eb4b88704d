/*
 * Page-loading hooks for the system WebView inside SdChouWebActivity, with the base client's
 * history feature turned off. Each started or overridden URL is stored in the static
 * MainApplication.sTextI and recorded through Navigator. On page start, Navigator also gets the
 * activity's share view. For URL overrides, Navigator.interceptUrl is asked first, with the
 * activity's starting URL read from its intent. Only when Navigator declines does the base class
 * decide.
 */
package app.web;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.fendetor.aixinchou.web.view.HProgressBarLoading;

public class NativeWebViewClient extends com.fendetor.aixinchou.web.view.BaseWebViewClient {

    private SdChouWebActivity activity;
    private String url;

    public NativeWebViewClient(HProgressBarLoading progressBarLoading, SdChouWebActivity activity) {
        super(progressBarLoading);
        this.activity = activity;
        // Read once, when the client is constructed; if the intent has no such extra this stays
        // null and is passed to interceptUrl as null.
        url = activity.getIntent().getStringExtra("key_web_view_url");
    }

    @Override
    protected boolean isHistoryEnabled() {
        // Returning false turns off the base client's history handling for this screen.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String targetUrl) {
        super.onPageFinished(webView, targetUrl);
    }

    @Override
    public void onPageStarted(WebView webView, String targetUrl, Bitmap favicon) {
        Log.e("web123", "web onPageStarted数据" + targetUrl);
        // The static field is shared with X5WebViewClient, so it always holds the last URL seen by
        // either client.
        MainApplication.sTextI = targetUrl;
        Navigator.recordUrl(targetUrl, "onPageStarted");
        // The base class runs before Navigator.handlePageStarted, so the navigator acts after the
        // base client's own page-start work.
        super.onPageStarted(webView, targetUrl, favicon);
        Navigator.handlePageStarted(targetUrl, activity.getShareView(), activity);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String targetUrl = request.getUrl().toString();
        MainApplication.sTextI = targetUrl;
        Navigator.recordUrl(targetUrl, "shouldOverrideUrlLoading");
        Log.e("web123", "web shouldOverrideUrlLoading数据" + targetUrl);
        // the navigator gets the first chance to handle the url
        boolean ans = Navigator.interceptUrl(targetUrl, url, activity);
        // A true result means the navigator took the URL and the WebView does not load it; only
        // false lets the base class decide.
        if (!ans) {
            ans = super.shouldOverrideUrlLoading(view, request);
        }
        return ans;
    }
}
