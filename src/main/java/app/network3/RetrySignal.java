/*
 * Its default constructor stays public, so other instances can exist, and an identity check
 * against RETRY matches only that one.
 */
package app.network3;

/**
 * Holds only a shared instance and has no state.
 */
public class RetrySignal {
    public static final RetrySignal RETRY = new RetrySignal();
}
