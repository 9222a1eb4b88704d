/*
 * Connects a web page's browser callbacks to the native screen. Most callbacks only log and then
 * fall back to the default behaviour. Page-load progress drives the progress bar, and the end of
 * loading is reported to the hosting activity's presenter. Page titles are passed to that
 * activity. File-chooser requests open either a video picker or a photo picker, and the chosen
 * URIs are sent back to the page's callback. The video path keeps the page callback in
 * uploadCallback until onFileChosen is called. The progressAnimating flag is shared between
 * onProgressChanged and its animation-end listener.
 */
package com.fendetor.aixinchou.web.view;

import tracker.ActivityTracker;
import app.web.PhotoPicker;
import app.util.NetworkUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;


public class SdWebChromeClient extends WebChromeClient {

    private String logTag = "web123";
    private HProgressBarLoading progressBar;
    /**
     * Set when the final animated stretch starts at a progress of 80 or more, and cleared in the
     * animation-end listener; while it is set, further updates from 80 to 99 are ignored, so only
     * one animation runs at a time.
     */
    private boolean progressAnimating = false;

    /**
     * Stored only by the video branch of onShowFileChooser, because the video picker reports its
     * result later through onFileChosen rather than through a listener in this class.
     */
    private ValueCallback<Uri[]> uploadCallback;

    public SdWebChromeClient(HProgressBarLoading progressBar) {

        this.progressBar = progressBar;
    }

    /**
     * Completes a pending video upload. A null or empty array is passed on as null, which the
     * WebView treats as a cancelled chooser. The field is not cleared afterwards.
     */
    public void onFileChosen(Uri[] uris) {
        if (uploadCallback == null) {
            Log.e(logTag, "mUploadCallbackAbove5 为null");
            return;
        }
        if (uris == null || uris.length == 0) {
            uploadCallback.onReceiveValue(null);
            return;
        }
        uploadCallback.onReceiveValue(uris);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Log.e("web123", "webChrome getDefaultVideoPoster");

        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        Log.e("web123", "webChrome getVideoLoadingProgressView");
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        Log.e("web123", "webChrome getVisitedHistory");

        super.getVisitedHistory(valueCallback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        Log.e("web123", "webChrome onCloseWindow");
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Log.e("web123", "webChrome onCreateWindow");

        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
        Log.e("web123", "webChrome onGeolocationPermissionsHidePrompt");
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        Log.e("web123", "webChrome onGeolocationPermissionsShowPrompt");
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        Log.e("web123", "webChrome onHideCustomView");
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e("web123", "webChrome onJsAlert");
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Log.e("web123", "webChrome onJsBeforeUnload");

        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.e("web123", "webChrome onJsConfirm");

        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.e("web123", "webChrome onJsPrompt");
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
        Log.e("web123", "webChrome onPermissionRequest");
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
        Log.e("web123", "webChrome onPermissionRequestCanceled");
    }

    /**
     * Runs in three stages. At 50 the bar is set directly to 50. At 85 the bar animates from 85
     * over 2000 ms, and a later 90 is ignored while that animation runs. At 100 the bar is
     * finished and the presenter's finishLoading is called.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        Log.e("web123", "webChrome onProgressChanged进度" + progress);
        // 断网了
        if(!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        // 进度条被隐藏时重新显示
        if (View.INVISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (progress == 100) {
            progressBar.finishProgress();

            // Requires the WebView's context to be an SdWebViewActivity; any other context makes
            // this cast throw.
            SdWebViewActivity activity = (SdWebViewActivity) view.getContext();
            if (activity == null) return;
            if (activity.presenter == null) return;
            activity.presenter.finishLoading();


        } else if (progress >= 80) {  // 当前进度超过80%的话，则最终进度展示由动画来实现
            if (progressAnimating) {
                return;
            } else {
                progressAnimating = true;
                // The animation runs from the current value; its end is treated as the end of
                // loading, which notifies the presenter and allows a new animation.
                progressBar.setProgressAnim(progress, 2000L, new HProgressBarLoading.OnProgressAnimListener() {
                    @Override
                    public void onAnimEnd() {
                        // 动画结束即加载完成
                        if(view.getContext() == null || ((SdWebViewActivity) view.getContext()).presenter == null) return;
                        ((SdWebViewActivity) view.getContext()).presenter.finishLoading();
                        progressAnimating = false;

                    }
                });
            }
        } else {
            progressBar.setNormalProgress(progress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        Log.e("web123", "webChrome onReceivedIcon");
    }

    /**
     * The title is passed to onUrlChanged only when the WebView sits in an SdWebViewActivity; in
     * any other context it is only logged.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.e("web123", "webChrome onReceivedTitle" + title);
        Context context = view.getContext();
        if (context instanceof SdWebViewActivity) {
            SdWebViewActivity activity = (SdWebViewActivity) context;
            if (activity != null) {
                activity.onUrlChanged(title);
            }
        }

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
        Log.e("web123", "webChrome onReceivedTouchIconUrl");
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
        Log.e("web123", "webChrome onRequestFocus");

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        Log.e("web123", "webChrome onShowCustomView");

    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, final ValueCallback<Uri[]> callback,
            FileChooserParams fileChooserParams) {
        Log.e(logTag, "[onShowFileChooser] file chooser... params:" + fileChooserParams);
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String type = "*/*";
        if (null != acceptTypes && acceptTypes.length > 0) {
            type = acceptTypes[0];
        }
        Log.e(logTag, "[onShowFileChooser] array:" + acceptTypes.length + " type[0]:" + type);
        if (type.contains("video")) {
            // Two different PhotoPicker classes are used: the fully qualified one for video and
            // the imported one for photos. Only this branch keeps the callback for a later
            // onFileChosen; a cancel answers with null straight away.
            uploadCallback = callback;
            com.fendetor.aixinchou.view.photo.PhotoPicker.getInstance().showVideoDialog(ActivityTracker.getCurrentActivity(), new com.fendetor.aixinchou.view.photo.PhotoPicker.CancelCallback() {
                @Override
                public void cancel() {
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
                    // The URI is read from the picker when the click happens and is wrapped as a
                    // one-element array; with no URI, the page receives null.
                    Uri uri = PhotoPicker.getInstance().getImageUri();
                    if (uri != null) {
                        Uri[] uris = {uri};
                        callback.onReceiveValue(uris);
                    } else {
                        callback.onReceiveValue(null);
                    }

                }
            });
        }
        return true;
    }

}
