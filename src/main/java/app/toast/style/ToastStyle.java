/*
 * Supplies the gravity, text size, background colour and text colour for toasts. ToastBuilder
 * reads each getter on every show, so a subclass can return a different value on each call.
 */
package app.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Look of every toast shown through ToastBuilder once ToastCompat.initWithStyle installed it.
 * Subclasses override what they change; getGravity() returning -1 keeps the gravity each toast
 * asks for.
 */
public class ToastStyle {

    protected final Context context;

    public ToastStyle(Context context) {
        // Stores the application context when there is one, so a style kept in a static field does
        // not hold an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Text size in pixels.
     */
    public int getTextSize() {
        return toPx(14);
    }

    public int getBackgroundColor() {
        // Black with alpha 0xcc, that is 204 of 255, so the background is partly see-through.
        return 0xcc000000;
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    /**
     * Converts dp to pixels with the display density.
     */
    protected int toPx(float dp) {
        // Example: 14 dp at density 2.75 is 38.5 px, and the cast truncates it to 38.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
