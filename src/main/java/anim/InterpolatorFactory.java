/*
 * Hands out a path-based Interpolator by delegating to PathInterpolatorLollipop.
 */
package anim;

import android.view.animation.Interpolator;

public final class InterpolatorFactory {

    public static Interpolator createPathInterpolator(float controlX, float controlY) {
        return PathInterpolatorLollipop.create(controlX, controlY);
    }

}
