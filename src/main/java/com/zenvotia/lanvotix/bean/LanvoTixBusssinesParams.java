/*
 * A HashMap of string pairs with a chaining adder; a repeated key overwrites the earlier value,
 * and null keys and values are accepted as HashMap allows.
 */
package com.zenvotia.lanvotix.bean;

import java.util.HashMap;

/**
 * Business parameters of a buried point, sent as its extInfo.
 */
public class LanvoTixBusssinesParams extends HashMap<String, String> {

    /**
     * Returns this so calls can be chained.
     */
    public LanvoTixBusssinesParams addParam(String key, String value) {
        put(key, value);
        return this;
    }
}
