/*
 * Abstract hook that takes a list of SDCookie and returns a list of SDCookie.
 */
package app.interceptor;

import com.zenvotia.sdhttp.bean.SDCookie;

import java.util.List;

public abstract class CookieInterceptor {

    public abstract List<SDCookie> onCookieIntercepter(List<SDCookie> list);

}
