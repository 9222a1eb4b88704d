/*
 * Holds the Application and the ToastStyle in static fields set by init or initWithStyle;
 * ToastBuilder reads the style on every show.
 */
package app.toast;

import android.app.Application;

import app.toast.style.ToastStyle;

/**
 * Process-wide toast setup: the application toasts are built with and the style they use.
 */
public final class ToastCompat {

    private static Application application;

    private static ToastStyle style;

    private ToastCompat() {
    }

    public static void init(Application app) {
        application = app;
        // Keeps a style that is already installed, so calling init after initWithStyle does not
        // undo the custom style.
        if (style == null) {
            style = new ToastStyle(app);
        }
    }

    public static void initWithStyle(Application app, ToastStyle toastStyle) {
        application = app;
        // Replaces the style without any check; passing null makes ToastBuilder create a new
        // default style for each toast.
        style = toastStyle;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The installed style, or null before init.
     */
    public static ToastStyle getStyle() {
        return style;
    }
}
