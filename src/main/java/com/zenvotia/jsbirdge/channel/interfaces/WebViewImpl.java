/*
 * Abstracts the WebView the bridge uses: running JavaScript in it and reading its current URL.
 */
package com.zenvotia.jsbirdge.channel.interfaces;

/**
 * The WebView the bridge talks to (system or X5).
 */
public interface WebViewImpl {
    void evaluateJavascript(String js);

    String getUrl();
}
