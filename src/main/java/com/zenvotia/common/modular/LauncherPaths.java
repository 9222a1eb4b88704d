/*
 * Route paths the launchers hand to SdRouter for the login and web screens.
 */
package com.zenvotia.common.modular;

/**
 * @Description: 路由
 */


public interface LauncherPaths {

    String LOGIN_ACT = "/loginModule/act/login";
    String WEB_ACT = "/webViewModule/act/start";
}
