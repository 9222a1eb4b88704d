package com.zenvotia.base.net;

import functions.Function;

import io.reactivex.l_2;

/**
 * 默认的异常重复逻辑
 */

public class ErrorRetryMapper implements Function<l_2<? extends Throwable>, l_2<?>> {
    @Override
    public l_2<?> apply(l_2<? extends Throwable> errors) {
        // Every error is passed on as an error, so retryWhen with this mapper never retries.
        return errors.flatMap(new Function<Throwable, l_2<?>>() {
            @Override
            public l_2<?> apply(Throwable throwable) {
                return l_2.error(throwable);
            }
        });
    }
}
