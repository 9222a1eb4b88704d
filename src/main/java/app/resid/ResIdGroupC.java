/*
 * Holds four int constants assigned in a static block rather than inline, so they are not
 * compile-time constants and are not inlined into using classes.
 */
package app.resid;

public final class ResIdGroupC {
    public static final int first;

    public static final int second;

    public static final int third;

    public static final int fourth;

    static {
        first = 2131492911;
        second = 2131492912;
        third = 2131492914;
        fourth = 2131492919;
    }
}
