/*
 * Wraps the platform PathInterpolator, whose single control point shapes a quadratic curve from
 * (0,0) to (1,1), so it needs API 21.
 */
package anim;

import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

@TargetApi(21)
class PathInterpolatorLollipop {

    public static Interpolator create(float controlX, float controlY) {
        return new PathInterpolator(controlX, controlY);
    }

}
