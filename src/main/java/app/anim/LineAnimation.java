/*
 * Fades one line segment by animating its paint's alpha: startAlphaAnimation stores the alpha
 * range and starts the animation, applyTransformation sets the interpolated alpha on each frame,
 * and drawLine draws with that paint, so the current alpha shows.
 */
package app.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation extends Animation {
    private Paint paint;
    private float fromAlpha;
    private float toAlpha;
    private PointF startPoint;
    private PointF endPoint;
    public float delay;
    public PointF center;

    public void drawLine(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime;
        setAlpha(alpha);
    }

    public void setRandomDelay(int range){
        // nextInt(range) returns 0 to range-1, so delay lands in 1 to range; range 10 with a draw
        // of 3 gives 7. A range of zero or less makes nextInt throw.
        delay = -new Random().nextInt(range) + range;
    }

    public void setAlpha(float alpha) {
        paint.setAlpha((int) (255 * alpha));
    }

    public void startAlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        super.start();
    }
}
