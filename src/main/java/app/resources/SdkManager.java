/*
 * Holds the application context and ProductType config, and forwards token and request-interceptor
 * setup to the shared AppContextHolder. init stores both values and initialises AppContextHolder
 * with the application; getConfig returns null until init has run.
 */
package app.resources;

import android.app.Application;
import android.content.Context;

import app.context.AppContextHolder;
import app.network.RequestInterceptor;
import app.net.http.HttpInterceptor;
import app.product.ProductType;

import com.zenvotia.sdhttp.bean.SDCookie;

import java.util.List;
import java.util.Map;

public class SdkManager {
     private static SdkManager instance = null;
     private Context context;
     private ProductType config;

     /**
      * Creates the instance on the first call and returns the same one afterwards.
      */
     public static SdkManager getInstance() {
          if (instance == null) {
               instance = new SdkManager();
          }
          return instance;
     }

     public ProductType getConfig() {
          return config;
     }

     public void init(Application context, ProductType config) {
          this.context = context;
          this.config = config;
          AppContextHolder.getInstance().init(context);
     }

     /**
      * The token is stored through AppContextHolder.setTag.
      */
     public void setToken(String token) {
          AppContextHolder.getInstance().setTag(token);
     }

     public void setInterceptor(RequestInterceptor interceptor) {
          // A null interceptor is ignored; otherwise each call registers a new HttpInterceptor
          // that hands cookie filtering and the header and parameter maps to the given
          // RequestInterceptor when they are requested.
          if (interceptor == null) return;
          AppContextHolder.getInstance().addListener(new HttpInterceptor() {
               @Override
               public List<SDCookie> interceptCookies(List<SDCookie> list) {
                    return interceptor.filterCookies(list);
               }

               @Override
               public Map<String, String> onHeaderInterceptor() {
                    return interceptor.onHeaderInterceptor();
               }

               @Override
               public Map<String, String> onParamsInterceptor() {
                    return interceptor.onParamsInterceptor();
               }
          });
     }
}
