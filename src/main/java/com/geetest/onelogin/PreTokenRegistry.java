/*
 * A process-wide singleton list that records each token at most once and answers membership
 * checks; a null or empty token is never reported as registered, even if it was added.
 */
package com.geetest.onelogin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PreTokenRegistry {

    private List<String> entries = new ArrayList<>();

    private static final class RegistryHolder {

        private static final PreTokenRegistry instance = new PreTokenRegistry();
    }

    public static PreTokenRegistry getInstance() {
        return RegistryHolder.instance;
    }

    boolean isRegistered(String token) {
        return !TextUtils.isEmpty(token) && entries.contains(token);
    }

    void register(String token) {
        if (!entries.contains(token)) {
            entries.add(token);
        }
    }
}
