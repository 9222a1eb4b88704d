/*
 * Compile-time int constants for layout resource IDs, inlined wherever referenced.
 */
package app.resources;

/**
 * 布局
 */
public final class LayoutResIds {
    public static final int first = 2131492983;
    public static final int second = 2131492984;
    public static final int third = 2131493100;
    public static final int fourth = 2131493101;
}
