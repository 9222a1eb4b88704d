/*
 * Process-wide boolean flag, true by default; volatile so other threads see setEnabled writes.
 */
package app.flag;

/**
 * static修饰的变量
 */
public class GlobalFlag {
    public static volatile boolean enabled = true;

    /**
     * 设置flag
     */
    public static void setEnabled(boolean enabled) {
        GlobalFlag.enabled = enabled;
    }

}
