/*
 * Re-emits each upstream error as an error. Used as a retryWhen function, the stream therefore
 * ends with the original throwable instead of resubscribing.
 */
package com.zenvotia.base.net;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

/**
 * 默认的异常重复逻辑
 */

public class ErrorRetryMapper implements Function<Observable<? extends Throwable>, Observable<?>> {
    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                return Observable.error(throwable);
            }
        });
    }
}
