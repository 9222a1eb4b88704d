/*
 * Service contract for router-provided services; init receives a Context before first use.
 */
package com.zenvotia.module.core.facade.template;

import android.content.Context;

/**
 * A service the router hands out by interface; init runs once, when it is first asked for.
 */
public interface IProvider {

    void init(Context context);
}
