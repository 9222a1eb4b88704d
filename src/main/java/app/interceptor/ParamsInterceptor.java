/*
 * Abstract hook that takes a string parameter map and returns a string map.
 */
package app.interceptor;

import java.util.Map;

public abstract class ParamsInterceptor {

    public abstract Map<String, String> onParamsIntercepter(Map<String, String> paramsMap);

}
