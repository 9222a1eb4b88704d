/*
 * Holds one read-only flag, which is false when the answer omits it.
 */
package com.fendetor.aixinchou.model;

/**
 * Whether the logged-in user raised the case himself (check-owner).
 */
public class OwnerBean {
    private boolean isSelf;

    public boolean isIsSelf() {
        return isSelf;
    }
}
