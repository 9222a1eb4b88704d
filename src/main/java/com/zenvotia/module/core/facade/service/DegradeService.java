package com.zenvotia.module.core.facade.service;

import android.content.Context;

import com.zenvotia.module.core.facade.Postcard;
import com.zenvotia.module.core.facade.template.IProvider;

/**
 * Called back when a route does not exist.
 */
public interface DegradeService extends IProvider {

    /**
     * Common downgrade logic
     */
    void onLost(Context context, Postcard postcard);
}
