/*
 * A string map whose addParam returns the map itself, so parameters can be chained.
 */
package com.zenvotia.report.bean;

import java.util.HashMap;

public class CustomParams extends HashMap<String, String> {

    public CustomParams addParam(String key, String value) {
        put(key, value);
        return this;
    }
}
