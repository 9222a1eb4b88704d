/*
 * Wraps one read-only unread count, which reads 0 when never set.
 */
package com.fendetor.aixinchou.model.message;

public class PushUnreadCount {

    private int count;

    public int getCount() {
        return count;
    }

}
