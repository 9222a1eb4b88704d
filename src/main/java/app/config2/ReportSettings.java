/*
 * Holds a single static flag, allow, that setEnabled overwrites.
 */
package app.config2;

public class ReportSettings {
    public static boolean allow;

    public static void setEnabled(boolean is) {
        allow = is;
    }
}
