/*
 * Mutable holder for one session's token, timeout, and finished and cancelled flags, with plain
 * accessors and no validation.
 */
package com.geetest.onelogin;

public class SessionState {
    /**
     * finished is volatile, so a write on one thread is seen by readers on others. cancelled,
     * token and timeout have no such visibility guarantee.
     */
    private volatile boolean finished = false;
    private boolean cancelled = false;
    private String token;
    private long timeoutMillis;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
