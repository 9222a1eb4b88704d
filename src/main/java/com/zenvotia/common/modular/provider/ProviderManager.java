/*
 * Lazily created singleton that holds the share, report and token providers. Its constructor asks
 * ARouter to inject the @Autowired fields, so the providers are resolved once, on the first
 * getInstance call. The getters just return those fields.
 */
package com.zenvotia.common.modular.provider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotia.common.modular.provider.iprovider.IReportProvider;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.zenvotia.common.modular.provider.iprovider.IWXShareProvider;

public class ProviderManager {

    private static final class ProviderManagerHolder {
        private static final ProviderManager instance = new ProviderManager();
    }

    public static ProviderManager getInstance() {
        return ProviderManagerHolder.instance;
    }

    /**
     * ARouter's injection cannot set private fields, so these stay package-private.
     */
    @Autowired
    IWXShareProvider wXShareProvider;
    @Autowired
    IReportProvider reportProvider;
    @Autowired
    ITokenProvider tokenProvider;

    ProviderManager() {
        // 通过 ARouter 注入各 provider
        ARouter.getInstance().inject(this);
    }


    public IWXShareProvider getWXShareProvider() {
        return wXShareProvider;
    }


    public IReportProvider getReportProvider() {
        return reportProvider;
    }


    public ITokenProvider getTokenProvider() {
        return tokenProvider;
    }
}
