/*
 * Provider told of a successful share, given a context and an openId.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.content.Context;

public interface IWXShareProvider extends IBaseProvider {

    void shareSucceed(Context context, String openId);

    @Override
    void init(Context context);
}
