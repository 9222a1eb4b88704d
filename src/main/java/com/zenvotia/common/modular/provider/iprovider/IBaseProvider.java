/*
 * Common base for the app's ARouter providers, restating IProvider's init(Context) hook.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBaseProvider extends IProvider {
    @Override
    void init(Context context);
}
