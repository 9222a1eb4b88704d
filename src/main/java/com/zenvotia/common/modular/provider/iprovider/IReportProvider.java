/*
 * Provider for reporting events: share data as string key-value pairs, a login, and crash details.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.content.Context;

import java.util.Map;

public interface IReportProvider extends IBaseProvider {
    @Override
    void init(Context context);

    void shareReport(Map<String, String> map);

    void reportLogin();

    void reportCrash(String crashInfo);
}
