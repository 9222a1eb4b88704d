// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: the handler of exceptions escaping its worker threads; logs them and hands them on to the
// process's default handler.
package com.geetest.onelogin;

public class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    private static final UncaughtHandler INSTANCE = new UncaughtHandler();

    public static UncaughtHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        ErrorLogger.log(e);
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        if (next != null && next != this) {
            next.uncaughtException(t, e);
        }
    }
}
