/*
 * Abstract hook that takes a string header map and returns a string map.
 */
package app.interceptor;

import java.util.Map;

public abstract class HeaderInterceptor {

    public abstract Map<String, String> onHeaderIntercepter(Map<String, String> headers);

}
