package com.zenvotia.module.core.facade.service;

import com.zenvotia.module.core.facade.Postcard;
import com.zenvotia.module.core.facade.callback.InterceptorCallback;
import com.zenvotia.module.core.facade.template.IProvider;

/**
 * A service to interceptor all navigation.
 */
public interface InterceptorService extends IProvider {

    /**
     * Do interceptions
     */
    void doInterceptions(Postcard postcard, InterceptorCallback callback);
}
