/*
 * Offers a reusable transformer, applied with compose, that runs subscription work on the io
 * scheduler and delivers results on the Android main thread.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {
    /**
     * Subscribes on the scheduler from Schedulers.io() and delivers on the one from AndroidSchedulers.mainThread().
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // subscribeOn moves where upstream work starts regardless of its position in the
                // chain. observeOn moves only the emissions after it, so downstream receives items
                // on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
