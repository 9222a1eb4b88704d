/*
 * The owning view keeps one instance, gives it the text and the scroll offset, and calls draw from
 * its own drawing pass. Only setText asks the view to redraw.
 */
package watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a watermark text over a view: the text repeated in a tilted grid over the whole view,
 * moved up by the view's scroll offset so it stays with the content. Nothing is drawn while the
 * text is empty.
 */
public class WaterMarkDrawUtils {

    /**
     * Negative degrees tilt the rows counter-clockwise around the view's centre.
     */
    private static final float DEGREES = -30f;

    private final View mView;
    private final Paint mPaint;
    private String mText;
    private int mScrollOffset;

    public WaterMarkDrawUtils(View view) {
        mView = view;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at alpha 0x1a gives a faint tint.
        mPaint.setColor(Color.argb(0x1a, 0, 0, 0));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                view.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text;
        mView.invalidate();
    }

    public void setScrollOffset(int scrollOffset) {
        // Does not invalidate; the new offset appears on the view's next draw.
        mScrollOffset = scrollOffset;
    }

    public void draw(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        int width = mView.getWidth();
        int height = mView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float textWidth = mPaint.measureText(mText);
        // Copies in a row are half a text width apart. Rows are six text sizes apart, e.g. 14sp at
        // density 2 is 28 px, giving 168 px rows.
        float stepX = textWidth + textWidth / 2f;
        float stepY = mPaint.getTextSize() * 6f;
        // The views that scroll their canvas (scroll views) already move the drawing; the offset
        // keeps the grid on the same rows of content for the others.
        float shift = mScrollOffset % stepY;
        int save = canvas.save();
        // Cancels the view's own scroll, so the grid is placed against the visible area rather
        // than the scrolled content.
        canvas.translate(mView.getScrollX(), mView.getScrollY());
        canvas.rotate(DEGREES, width / 2f, height / 2f);
        // The grid reaches half a diagonal beyond each edge, so the rotated rows still cover the
        // corners.
        float diagonal = (float) Math.sqrt(width * width + height * height);
        for (float y = -diagonal / 2f - shift; y < height + diagonal / 2f; y += stepY) {
            for (float x = -diagonal / 2f; x < width + diagonal / 2f; x += stepX) {
                canvas.drawText(mText, x, y, mPaint);
            }
        }
        // Restores the canvas exactly, so whatever the view draws afterwards is unaffected.
        canvas.restoreToCount(save);
    }
}
