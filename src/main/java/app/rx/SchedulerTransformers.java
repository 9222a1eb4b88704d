package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class SchedulerTransformers {
    /**
     * Subscribes on the scheduler from se.a_2 and delivers on the one from xd.b_2.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(se.a_2.c())
                        .observeOn(xd.b_2.c());
            }
        };
    }
}
