/*
 * The WebView reports progress, titles and file inputs here. Progress drives the shared
 * HProgressBarLoading and, at completion, the presenter of the hosting SdX5WebViewActivity. For a
 * video input the page's callback is kept in uploadCallback until deliverResult or a cancel
 * answers it. Other inputs are answered directly from the photo dialog's listeners.
 */
package com.fendetor.aixinchou.web.view;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.util.NetworkUtils;
import app.web.PhotoPicker;
import tracker.ActivityTracker;

/**
 * X5 twin of {@link SdWebChromeClient}: drives the progress line, passes the page title to the
 * screen and opens the photo or video picker for a page's file input.
 */
public class X5WebChromeClient extends WebChromeClient {

    private static final String TAG = "web123";

    private final HProgressBarLoading progressBar;
    /**
     * True while the 80–99 animation runs, so later progress events do not restart it.
     */
    private boolean progressAnimating = false;
    private ValueCallback<Uri[]> uploadCallback;

    public X5WebChromeClient(HProgressBarLoading progressBar) {
        this.progressBar = progressBar;
    }

    /** Hands the picked files (or null when nothing was picked) to the page's file input. */
    public void deliverResult(Uri[] uris) {
        if (uploadCallback == null) {
            Log.e(TAG, "x5 uploadCallback 为null");
            return;
        }
        // An empty array is sent as null, and the callback is cleared so each request is answered
        // once.
        uploadCallback.onReceiveValue(uris == null || uris.length == 0 ? null : uris);
        uploadCallback = null;
    }

    @Override
    public void onProgressChanged(final WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Without a network the line is left as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // finishProgress hides the line with INVISIBLE, so a new load shows it again here.
        if (View.INVISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (progress == 100) {
            progressBar.finishProgress();
            finishLoading(view.getContext());
        } else if (progress >= 80) {
            // From 80 on, one animation runs to 100 over 2 s: a report of 85 animates from 85 to
            // 100, and a later 92 is ignored while it runs.
            if (!progressAnimating) {
                progressAnimating = true;
                progressBar.setProgressAnim(progress, 2000L, new HProgressBarLoading.OnProgressAnimListener() {
                    @Override
                    public void onAnimEnd() {
                        // The screen is told the load finished when the animation ends on its own,
                        // even if progress 100 has not arrived.
                        finishLoading(view.getContext());
                        progressAnimating = false;
                    }
                });
            }
        } else {
            progressBar.setNormalProgress(progress);
        }
    }

    private void finishLoading(Context context) {
        // Only a SdX5WebViewActivity with a presenter is told; other hosts get nothing.
        if (context instanceof SdX5WebViewActivity && ((SdX5WebViewActivity) context).presenter != null) {
            ((SdX5WebViewActivity) context).presenter.finishLoading();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Context context = view.getContext();
        if (context instanceof SdX5WebViewActivity) {
            ((SdX5WebViewActivity) context).onTitleReceived(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String type = "*/*";
        if (acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null) {
            type = acceptTypes[0];
        }
        // Any type containing video, such as video/mp4, opens the video dialog of the view.photo
        // PhotoPicker; the rest use the app.web PhotoPicker.
        if (type.contains("video")) {
            uploadCallback = callback;
            com.fendetor.aixinchou.view.photo.PhotoPicker.getInstance().showVideoDialog(ActivityTracker.getCurrentActivity(), new com.fendetor.aixinchou.view.photo.PhotoPicker.CancelCallback() {
                @Override
                public void cancel() {
                    uploadCallback = null;
                    callback.onReceiveValue(null);
                }
            });
        } else {
            PhotoPicker.getInstance().showSelectDialog(1, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onReceiveValue(null);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = PhotoPicker.getInstance().getImageUri();
                    callback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                }
            });
        }
        // Returning true tells the WebView the chooser is handled here and the callback will be
        // answered.
        return true;
    }
}
