/*
 * Asks Hawkeyer for a module's data and passes each value the SDK delivers to the callback; a null
 * callback still triggers the request, but results are dropped.
 */
package app.hawkeye;

import app.callback.Callback;

import com.zenvotia.sdhawkeye.Hawkeyer;
import com.zenvotia.sdhawkeye.callback.HawkeyeDataCallback;

/**
 * 监听动态配置相关参数变化
 */
public class HawkeyeDataLoader {

     public static <T> void loadData(String moudle, Callback<T> callback){
          Hawkeyer.getData(moudle, new HawkeyeDataCallback<T>(){
               @Override
               public void hawkeyeDataCallback(T info) {
                    if(callback != null){
                         callback.accept(info);
                    }
               }
          });
     }

}
