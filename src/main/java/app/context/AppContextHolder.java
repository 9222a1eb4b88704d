/*
 * A lazily created singleton that keeps the Application passed to init and hands it out through
 * getContext. It also forwards a base URL and an interceptor to the HttpManager singleton.
 */
package app.context;

import android.app.Application;
import android.content.Context;

import app.net.http.HttpInterceptor;
import app.net.http.HttpManager;

public class AppContextHolder {

    private Context mContext;

    private static AppContextHolder mInstance;

    public static AppContextHolder getInstance(){
        if(null==mInstance){
            mInstance = new AppContextHolder();
        }
        return mInstance;
    }


    /**
     * Returns null until init has been called.
     */
    public Context getContext(){
        return mContext;
    }

    public void init(Application context) {
        mContext = context ;
    }

    public void setTag(String baseUrl) {
        HttpManager.getInstance().setBaseUrl(baseUrl);
    }

    public void addListener(HttpInterceptor listener) {

        HttpManager.getInstance().setInterceptor(listener);

    }
}
