/*
 * Page-loading hooks for the X5 WebView inside SdChouX5WebActivity, mirroring NativeWebViewClient
 * for the X5 engine's types. History handling from the base client is disabled. Each started or
 * overridden URL is stored in MainApplication.sTextI and recorded through Navigator with an "x5"
 * tag. On page start, Navigator also gets the activity's share view. For URL overrides,
 * Navigator.interceptUrl is consulted first with the activity's starting URL, and the base X5
 * client decides only if Navigator declines.
 */
package app.web;

import android.graphics.Bitmap;
import android.util.Log;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.web.SdChouX5WebActivity;
import com.fendetor.aixinchou.web.view.HProgressBarLoading;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewClient extends com.fendetor.aixinchou.web.view.BaseX5WebViewClient {

    private SdChouX5WebActivity activity;
    private String url;

    public X5WebViewClient(HProgressBarLoading progressBarLoading, SdChouX5WebActivity activity) {
        super(progressBarLoading);
        this.activity = activity;
        // Read once at construction; a missing extra leaves this null, and null is then what
        // interceptUrl receives.
        url = activity.getIntent().getStringExtra("key_web_view_url");
    }

    @Override
    protected boolean isHistoryEnabled() {
        // False disables the base X5 client's history feature for this screen.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String targetUrl) {
        super.onPageFinished(webView, targetUrl);
    }

    @Override
    public void onPageStarted(WebView webView, String targetUrl, Bitmap favicon) {
        Log.e("web123", "webx5 onPageStarted数据" + targetUrl);
        // Shares this static field with the system WebView client, so it holds whichever client
        // saw a URL last.
        MainApplication.sTextI = targetUrl;
        // The "x5" suffix in the tag separates these records from the system WebView client's
        // records for the same events.
        Navigator.recordUrl(targetUrl, "onPageStarted x5");
        super.onPageStarted(webView, targetUrl, favicon);
        // Called after the base class, so the navigator acts once the base client's page-start
        // handling is done.
        Navigator.handlePageStarted(targetUrl, activity.getShareView(), activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String targetUrl = request.getUrl().toString();
        MainApplication.sTextI = targetUrl;
        Navigator.recordUrl(targetUrl, "shouldOverrideUrlLoading x5");
        Log.e("web123", "webx5 shouldOverrideUrlLoading数据" + targetUrl);
        // the navigator gets the first chance to handle the url
        boolean ans = Navigator.interceptUrl(targetUrl, url, activity);
        // True from the navigator stops the X5 WebView from loading the URL; the base class is
        // asked only on false.
        if (!ans) {
            ans = super.shouldOverrideUrlLoading(view, request);
        }
        return ans;
    }
}
