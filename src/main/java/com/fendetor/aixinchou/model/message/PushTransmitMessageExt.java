/*
 * Read-only holder of the push ext flags. login is an int, so it reads 0 when the ext leaves it
 * out.
 */
package com.fendetor.aixinchou.model.message;

/**
 * The ext JSON of a pass-through push message, decoded by {@link PushTransmitMessage#getExt()}.
 */
public class PushTransmitMessageExt {

    /** 1 when the push's target needs a logged-in user (as in {@link MessageItemAppExt}). */
    private int login;

    public int getLogin() {
        return login;
    }
}
