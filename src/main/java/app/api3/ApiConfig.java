/*
 * Builds an AuthApi service through the inherited getOrCreate, choosing the server URL and passing
 * any registered interceptors along as an array.
 */
package app.api3;

import java.util.List;

import okhttp3.Interceptor;

import app.account.api.AuthApi;
import app.network3.ServiceFactory;
import app.util.EmptyUtils;

public class ApiConfig extends ServiceFactory {

    public static String baseUrl = "https://api.service.example";
    private static List<Interceptor> interceptors;

    public final static AuthApi createApi() {
        Interceptor[] interceptorsData;
        // When EmptyUtils reports the list empty, a zero-length array is passed instead of
        // copying.
        if (EmptyUtils.isCollectionEmpty(interceptors)) {
            interceptorsData = new Interceptor[]{};
        } else {
            interceptorsData = new Interceptor[interceptors.size()];
            Object[] list = interceptors.toArray();
            if ( EmptyUtils.isArrayEmpty(list) == false ) {
                for (int i = 0; i < list.length; i++) {
                    interceptorsData[i] = (Interceptor) list[i];
                }
            }
        }
        // A non-null AppConfig.serverUrl overrides baseUrl; baseUrl is used only while serverUrl
        // is null.
        return getOrCreate(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : baseUrl, AuthApi.class, interceptorsData);
    }

}
