/*
 * Supplies the shared headers and parameters and filters cookies; HttpManager.setInterceptor wires
 * each method into the client.
 */
package app.net.http;

import com.zenvotia.sdhttp.bean.SDCookie;

import java.util.List;
import java.util.Map;

public interface HttpInterceptor {
    Map<String, String> onParamsInterceptor();

    Map<String, String> onHeaderInterceptor();

    List<SDCookie> interceptCookies(List<SDCookie> cookies);
}
