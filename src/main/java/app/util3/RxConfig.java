/*
 * Keeps one process-wide retry-handler class and builds a new instance of it for every caller, so
 * handlers share no state between request chains. The class needs an accessible no-argument
 * constructor. A later setRetryHandlerClass affects only handlers created after it.
 */
package app.util3;

import com.zenvotia.base.net.ErrorRetryMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Holds the class of the retry handler that request chains pass to retryWhen. Each chain gets a new
 * instance; ErrorRetryMapper (no retry) is used until another class is set.
 */
public class RxConfig {

    private static Class<? extends Function> retryHandlerClass = ErrorRetryMapper.class;

    public static void setRetryHandlerClass(Class<? extends Function> handlerClass) {
        retryHandlerClass = handlerClass;
    }

    /**
     * A class that can't be instantiated falls back to ErrorRetryMapper.
     */
    @SuppressWarnings("unchecked")
    public static Function<? super Observable<Throwable>, ? extends ObservableSource<?>> createRetryHandler() {
        try {
            // A null class throws here as well, and the catch turns that into the ErrorRetryMapper
            // fallback.
            return retryHandlerClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return new ErrorRetryMapper();
        }
    }
}
