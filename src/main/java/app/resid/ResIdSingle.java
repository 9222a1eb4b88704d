/*
 * Holds one int constant assigned in a static block, not inlined.
 */
package app.resid;

public final class ResIdSingle {
    public static final int value;

    static {
        value = 2131099685;
    }
}
