/*
 * Holds one object of any type, set at construction and only read afterwards.
 */
package com.geetest.onelogin;

public class ValueWrapper {

    private Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
