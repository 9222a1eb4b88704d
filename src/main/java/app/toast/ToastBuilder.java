/*
 * Collects text, duration and gravity through chained setters. show() then builds a TextView
 * styled from the installed ToastStyle, or from a default style when ToastCompat has none, wraps
 * it in a Toast and shows it. Nothing is built before show(), and each call to show() creates a
 * new view and toast.
 */
package app.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.toast.style.ToastStyle;

/**
 * Fluent builder of one toast whose look comes from ToastCompat's style. Must be shown on the main
 * thread.
 */
public class ToastBuilder {

    private final Context context;

    /**
     * The default of 2000 gives the short length, because only values above 2000 choose the long
     * one.
     */
    private int durationMillis = 2000;

    /**
     * -1 marks the gravity as unset; show() then applies none unless the style gives one.
     */
    private int gravity = -1;

    private int xOffset;

    private int yOffset;

    private int textAppearance;

    private CharSequence text;

    private ToastBuilder(Context context) {
        this.context = context;
    }

    public static ToastBuilder with(Context context) {
        return new ToastBuilder(context);
    }

    /**
     * Android knows two toast lengths: more than 2 seconds shows the long one.
     */
    public ToastBuilder setDuration(int durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }

    public ToastBuilder setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    /**
     * @param textAppearance style resource applied to the text, 0 for none
     */
    public ToastBuilder setText(int textAppearance, CharSequence text) {
        this.textAppearance = textAppearance;
        this.text = text;
        return this;
    }

    public Toast show() {
        ToastStyle style = ToastCompat.getStyle();
        if (style == null) {
            style = new ToastStyle(context);
        }
        TextView textView = new TextView(context);
        if (textAppearance != 0) {
            // Applied first, so the style's colour and size set below replace those parts of the
            // appearance.
            textView.setTextAppearance(context, textAppearance);
        }
        textView.setText(text);
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        textView.setGravity(Gravity.CENTER);
        // Example: at density 3.0 the padding is 48 px at the sides and 30 px at top and bottom,
        // and the corner radius is 18 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(6 * density);
        textView.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(textView);
        // 2000 or less gives LENGTH_SHORT, and 2001 or more gives LENGTH_LONG.
        toast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // The style's gravity wins unless it is -1; then the builder's, if one was set.
        int finalGravity = style.getGravity() != -1 ? style.getGravity() : gravity;
        // The default ToastStyle returns BOTTOM|CENTER_HORIZONTAL, so with it the builder's
        // gravity is never used. The offsets from setGravity still apply, and they stay 0 when
        // setGravity was never called.
        if (finalGravity != -1) {
            toast.setGravity(finalGravity, xOffset, yOffset);
        }
        toast.show();
        return toast;
    }
}
