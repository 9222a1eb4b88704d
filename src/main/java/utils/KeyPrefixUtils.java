/*
 * Prefixes a key with the app tag and "_", e.g. "token" becomes tag_token.
 */
package utils;

import app.util.AppUtils;

/**
 * key 前缀工具
 */
public class KeyPrefixUtils {

    //为key加统一前缀
    public static String addAppPrefix(String key) {
        return  AppUtils.getAppTag() + "_" + key;
    }
}
