/*
 * Compile-time int constants for drawable resource IDs, inlined wherever referenced.
 */
package app.resources;

/**
 * 图
 */
public final class DrawableResIds {
    public static final int first = 2131230899;
    public static final int second = 2131230900;
    public static final int third = 2131231066;
    public static final int fourth = 2131231067;
}
