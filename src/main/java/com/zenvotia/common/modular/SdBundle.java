/*
 * Fluent builder around one Android Bundle. Each put returns this, and build hands back that same
 * Bundle, so puts made after build still change it. The String, object and array puts skip null or
 * empty values, which leaves the key absent rather than storing null; a repeated key overwrites
 * the earlier value.
 */
package com.zenvotia.common.modular;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class SdBundle {

    private Bundle bundle;

    public SdBundle() {
        bundle = new Bundle();
    }

    public Bundle build() {
        return bundle;
    }

    public SdBundle put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public SdBundle put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either leaves the key unset.
     */
    public SdBundle put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return this;
        }
        bundle.putString(key, value);
        return this;
    }

    /**
     * A boolean argument such as put("isBridge", true) has no overload of its own, so it is boxed
     * to Boolean and lands here.
     */
    public SdBundle put(String key, Serializable value) {
        if (null == value) {
            return this;
        }
        bundle.putSerializable(key, value);
        return this;
    }

    public SdBundle put(String key, Parcelable value) {
        if (null == value) {
            return this;
        }
        bundle.putParcelable(key, value);
        return this;
    }

    public SdBundle put(String key, String[] value) {
        if (null == value) {
            return this;
        }
        bundle.putStringArray(key, value);
        return this;
    }
}
