/*
 * A single static reset that undoes every transform property an item animation may have left on a
 * view.
 */
package app.animation;

import android.view.View;

/**
 * Puts a view back to its resting state after an item animation: opaque, unscaled, untranslated,
 * unrotated, pivot at its centre, and no interpolator or start delay left on its animator.
 */
public class ViewAnimationHelper {

	public static void resetAnimation(View view) {
		view.setAlpha(1);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setTranslationX(0);
		view.setTranslationY(0);
		view.setRotation(0);
		view.setRotationX(0);
		view.setRotationY(0);
		// The pivot comes from the measured size, so a view that has not been measured gets a
		// pivot of (0, 0).
		view.setPivotX(view.getMeasuredWidth() / 2f);
		view.setPivotY(view.getMeasuredHeight() / 2f);
		// Clears only the interpolator and start delay on the view's animator. An animation that
		// is already running is not cancelled here.
		view.animate().setInterpolator(null).setStartDelay(0);
	}
}
