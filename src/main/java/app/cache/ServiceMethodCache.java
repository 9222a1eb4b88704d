/*
 * Uses reflection into Retrofit and its RxJava2 adapter to map a request URL back to the service
 * interface Method that produced it. cacheRequestArgs records, per URL, the arguments of the call
 * behind an Observable. registerRetrofit keeps a weak reference to each Retrofit's service-method
 * cache map. findServiceMethod then rebuilds a request from every cached service method using
 * those arguments and returns the map key whose URL matches. Both recording steps must run before
 * a lookup can succeed.
 */
package app.cache;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import app.util.EmptyUtils;

import io.reactivex.Observable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Request;

import retrofit2.Retrofit;

public class ServiceMethodCache {

    private static volatile ServiceMethodCache instance;

    /**
     * Weak references let a registered cache map be collected; cleared references are skipped
     * during lookup.
     */
    private Vector<Reference<Map>> retrofitCaches = new Vector<>();
    /**
     * Keyed by the full request URL string, and only the first argument array seen for a URL is
     * kept.
     */
    private Map<String, Object[]> requestArgs = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private ServiceMethodCache() {
    }

    /**
     * Invokes the non-public toCall of retrofit2.ServiceMethod to obtain an okhttp Call and
     * returns its Request without executing it; any failure returns null. The args array is
     * wrapped in a one-element array so invoke passes it as the single parameter instead of
     * spreading it.
     */
    private Request buildRequest(Object serviceMethod, Object[] args) {
        try {
            Class clazz = Class.forName("retrofit2.ServiceMethod");
            Method toCall = clazz.getDeclaredMethod("toCall", Object[].class);
            toCall.setAccessible(true);
            Call call = (Call) toCall.invoke(serviceMethod, new Object[]{args});
            return call.request();
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ServiceMethodCache getInstance() {
        if (instance == null) {
            synchronized (DisposableCache.class) {
                if (instance == null) {
                    instance = new ServiceMethodCache();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the private serviceMethodCache field of the Retrofit instance; any reflection failure
     * returns null.
     */
    private Map getServiceMethods(Retrofit retrofit) {
        try {
            Field serviceMethodCache = retrofit.getClass().getDeclaredField("serviceMethodCache");
            serviceMethodCache.setAccessible(true);
            return (Map) serviceMethodCache.get(retrofit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> void cacheRequestArgs(Observable<T> observable) {
        try {
            Field upstreamField = observable.getClass().getDeclaredField("upstream");
            upstreamField.setAccessible(true);
            Object upstream = upstreamField.get(observable);
            Class cls = null;
            // Only CallEnqueueObservable and CallExecuteObservable upstreams are recognised; any
            // other upstream leaves cls null and nothing is cached.
            if (upstream.getClass().getName().equals("retrofit2.adapter.rxjava2.CallEnqueueObservable")) {
                cls = Class.forName("retrofit2.adapter.rxjava2.CallEnqueueObservable");
            } else if (upstream.getClass().getName().equals("retrofit2.adapter.rxjava2.CallExecuteObservable")) {
                cls = Class.forName("retrofit2.adapter.rxjava2.CallExecuteObservable");
            }
            if ( cls == null ) {
                return;
            }
            Field originalCallField = cls.getDeclaredField("originalCall");
            originalCallField.setAccessible(true);
            Object originalCall = originalCallField.get(upstream);
            Class okHttpCallClass = Class.forName("retrofit2.OkHttpCall");

            // The arguments and the service method come from the adapter's original OkHttpCall,
            // and rebuilding the request from them yields the URL used as the key.
            Field argsField = okHttpCallClass.getDeclaredField("args");
            argsField.setAccessible(true);
            Object[] args = (Object[]) argsField.get(originalCall);

            Field serviceMethodField = okHttpCallClass.getDeclaredField("serviceMethod");
            serviceMethodField.setAccessible(true);

            Object serviceMethod = serviceMethodField.get(originalCall);
            Request request = buildRequest(serviceMethod, args);
            if ( request == null ) {
                return;
            }

            if ( serviceMethod != null ) {
                String requestUrl = "";
                try {
                    requestUrl = request.url().toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // An empty URL is skipped, and an existing entry for the URL is never overwritten.
                if (!TextUtils.isEmpty(requestUrl) && !requestArgs.containsKey(requestUrl)) {
                    requestArgs.put(requestUrl, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void registerRetrofit(Retrofit retrofit) {
        Map map = getServiceMethods(retrofit);
        // If reading the map failed, a reference to null is stored, and findServiceMethod passes
        // over it like a cleared reference.
        retrofitCaches.add(new WeakReference(map));
    }

    public synchronized Method findServiceMethod(String requestUrl) {
        if (!EmptyUtils.isCollectionEmpty(retrofitCaches)
                && !EmptyUtils.isMapEmpty(requestArgs)) {
            Iterator<Reference<Map>> iterator = retrofitCaches.iterator();
            while (iterator.hasNext()) {
                Reference<Map> methodCache = iterator.next();
                Map serviceMethod = methodCache.get();
                if (serviceMethod == null) {
                    continue;
                }
                // Each method is tried with the arguments stored for requestUrl. A method that
                // cannot build a request from those arguments yields null and is passed over. The
                // first method whose rebuilt URL equals requestUrl wins, and its map key is
                // returned as the Method.
                for (Object key : serviceMethod.keySet()) {
                    Object method = serviceMethod.get(key);
                    if (requestArgs.containsKey(requestUrl)) {
                        Object[] args = requestArgs.get(requestUrl);
                        //检查创建一个Request时,url是否一致
                        Request request = buildRequest(method, args);
                        if ( request != null && TextUtils.equals(requestUrl, request.url().toString()) ) {
                            return (Method) key;
                        }
                    }
                }
            }
        }
        return null;
    }

}
