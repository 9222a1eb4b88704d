/*
 * Holds four int constants assigned in a static block rather than inline, so they are not
 * compile-time constants and are not inlined into using classes.
 */
package app.resid;

public final class ResIdGroupB {
    public static final int first;

    public static final int second;

    public static final int third;

    public static final int fourth;

    static {
        first = 2131230810;
        second = 2131230811;
        third = 2131230812;
        fourth = 2131230813;
    }
}
