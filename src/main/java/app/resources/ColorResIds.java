/*
 * Holds four colour resource ids written as int literals rather than read from R; nothing here
 * checks them against the build's resources.
 */
package app.resources;

/**
 * 颜色
 */
public final class ColorResIds {
    /**
     * Android colour resource ids. Each must match the generated R value for this build.
     */
    public static final int first = 2131100000;
    public static final int second = 2131100003;
    public static final int third = 2131100004;
    public static final int fourth = 2131100015;
}
