/*
 * Splits a route URL into its scheme, authority, path and a parameter map for a native page
 * request.
 */
package flutter.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RouteInfo {

    private String url;

    private int requestCode;

    private String uniqueId;

    private String scheme;

    private String authority;

    private String path;

    private Map<String, Object> params;

    public RouteInfo(String url, int requestCode, String uniqueId, Map<String, Object> params) {
        this.url = url;
        this.requestCode = requestCode;
        this.uniqueId = uniqueId;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            scheme = uri.getScheme();
            authority = uri.getAuthority();
            path = uri.getPath();
            uri.getQuery();
            this.params = new HashMap<>();
            Set<String> names = uri.getQueryParameterNames();
            if (names != null) {
                for (String key : names) {
                    String value = uri.getQueryParameter(key);
                    if (value == null) {
                        value = "";
                    }
                    this.params.put(key, value);
                }
            }

            if (params != null && params.size() > 0) {
                this.params.putAll(params);
            }
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }


    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getScheme() {
        return scheme;
    }
}
