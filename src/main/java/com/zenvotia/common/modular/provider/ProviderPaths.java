package com.zenvotia.common.modular.provider;

/**
 * @Description: 路由跳转
 */


public interface ProviderPaths {

    // 分享
    String SHARE_PROVIDER = "/share/provider/main";
    // 埋点
    String REPORT_PROVIDER = "/report/provider/main";
    // 检查token过期
    String TOKEN_PROVIDER = "/token/provider/main";
}
