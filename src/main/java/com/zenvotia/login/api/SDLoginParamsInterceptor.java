/*
 * Hooks that let the host app supply extra request parameters and headers, and return an adjusted
 * list of cookies.
 */
package com.zenvotia.login.api;

import com.zenvotia.sdhttp.bean.SDCookie;

import java.util.List;
import java.util.Map;

public interface SDLoginParamsInterceptor {

    Map<String, String> onParamsInterceptor();

    Map<String, String> onHeaderInterceptor();

    List<SDCookie> onCookieIntercepter(List<SDCookie> cookies);

}
