/*
 * Static helpers the web screens call around each page. The last url seen is held in a volatile
 * field, so any thread can read it. A page start hides the share icon, and an H5 share command can
 * turn it back on. A url's scheme decides whether it stays in the WebView or goes to the system as
 * an intent. The raise entry points all open the basic-information page through AppHelper and
 * differ only in the source key, which KeyPrefixUtils prefixes, and in the channel passed.
 */
package app.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.web.model.Mutual;
import com.zenvotia.titlebar.SdTitlebar;

import org.json.JSONObject;

import java.util.Map;

import app.session.SessionParams;
import utils.AppHelper;
import utils.KeyPrefixUtils;

/**
 * Navigation decisions of the app's web screens and the entries into the raise flow: which urls
 * leave the WebView for another app, the headers pages are loaded with, what an H5 "mutual"
 * command changes in the title bar, and how a raise is started.
 */
public class Navigator {

    private static final String TAG = "Navigator";

    /**
     * volatile, so a url written on one thread is seen by readers on other threads without
     * locking.
     */
    private static volatile String lastUrl;

    /**
     * Keeps the url the web screens last saw (for logs and crash context).
     */
    public static void recordUrl(String url, String event) {
        lastUrl = url;
        Log.d(TAG, event + ": " + url);
    }

    /**
     * Does the same as recordUrl.
     */
    public static void record(String url, String event) {
        recordUrl(url, event);
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    /**
     * A new page starts without the share icon of the previous one; a page that can be shared
     * turns it on with its share config (applyMutual).
     */
    public static void handlePageStarted(String url, View shareView, Activity activity) {
        if (shareView != null) {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Urls that are not web pages (tel:, mailto:, sms:, app schemes such as weixin://) are handed
     * to the system instead of being loaded in the WebView.
     *
     * @return true when the url was taken away from the WebView
     */
    public static boolean interceptUrl(String targetUrl, String currentUrl, Activity activity) {
        // http and https pages, an empty url and a missing activity all stay with the WebView and
        // return false.
        if (TextUtils.isEmpty(targetUrl) || isWebUrl(targetUrl) || activity == null) {
            return false;
        }
        Uri uri = Uri.parse(targetUrl);
        String scheme = uri.getScheme();
        // Schemes the WebView loads by itself also return false. So does a url without a scheme,
        // such as a relative path.
        if (scheme == null || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme) || "data".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = "tel".equalsIgnoreCase(scheme) ? new Intent(Intent.ACTION_DIAL, uri)
                : new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + targetUrl);
        }
        // Returns true even when no app took the intent, so the WebView still does not try to load
        // the url.
        return true;
    }

    /**
     * For a url a web screen was opened with: a non-web url is opened by the system and the
     * screen is not needed.
     *
     * @return true when the url was handled and the screen should close
     */
    public static boolean handleUrl(Activity activity, String url) {
        // Follows the same rules as interceptUrl. A web url gives false, meaning the screen should
        // load it itself.
        return interceptUrl(url, null, activity);
    }

    /**
     * Headers and parameters the app's pages are loaded with (login token, channel, version,
     * device id).
     */
    public static Map<String, String> getHeaders() {
        return SessionParams.buildHeaders();
    }

    /**
     * Applies an H5 command to the title bar: a share config with a link shows the share icon.
     */
    public static void applyMutual(Mutual mutual, SdTitlebar titlebar, Activity activity) {
        if (mutual == null || titlebar == null || TextUtils.isEmpty(mutual.method)) {
            return;
        }
        if ("setShareConfig".equals(mutual.method) || "transmit".equals(mutual.method)) {
            JSONObject custom = mutual.custom;
            // optString returns "" for a missing key, so a config without "link" hides the icon.
            // Commands with other method names leave the icon as it is.
            boolean canShare = custom != null && !TextUtils.isEmpty(custom.optString("link"));
            titlebar.setShareIconVisiable(canShare);
        }
    }

    /**
     * Starts a new raise (the basic-information page) under the channel set in
     * MainApplication.sChannel.
     */
    public static void startRaise(Activity activity) {
        AppHelper.openBasicInfoWithChannel(activity, KeyPrefixUtils.addAppPrefix("raise_launch"), MainApplication.sChannel);
    }

    /**
     * Starts a new raise from the entry recorded in MainApplication.sRaiseSource.
     */
    public static void openRaise(Activity activity) {
        // An empty source falls back to "raise_launch", the same key startRaise uses, but without
        // passing a channel.
        String source = TextUtils.isEmpty(MainApplication.sRaiseSource) ? "raise_launch" : MainApplication.sRaiseSource;
        AppHelper.openBasicInfo(activity, KeyPrefixUtils.addAppPrefix(source));
    }

    /**
     * After a login that began at the "register_launch" entry, continues to the raise form.
     */
    public static void navigateRegisterLaunch(Activity activity) {
        AppHelper.openBasicInfo(activity, KeyPrefixUtils.addAppPrefix("register_launch"));
    }

    private static boolean isWebUrl(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
