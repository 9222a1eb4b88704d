/*
 * Hook that supplies extra request headers and parameters and picks which cookies to keep.
 */
package app.network;

import com.zenvotia.sdhttp.bean.SDCookie;

import java.util.List;
import java.util.Map;

public interface RequestInterceptor {

    Map<String, String> onHeaderInterceptor();

    Map<String, String> onParamsInterceptor();

    List<SDCookie> filterCookies(List<SDCookie> cookies);

}
