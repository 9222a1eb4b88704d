/*
 * Fades each item in by animating its view's alpha from a start value up to fully opaque, while
 * the base adapter decides when the animation runs.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlphaInAnimationAdapter extends BaseAnimationAdapter {

	private final float mFrom;

	public AlphaInAnimationAdapter(RecyclerView.Adapter wrapped) {
		// A start of 0 makes items fade in from invisible.
		this(wrapped, 0);
	}

	public AlphaInAnimationAdapter(RecyclerView.Adapter wrapped, final float from) {
		super(wrapped);
		mFrom = from;
	}

	@Override
	protected Animator[] getAnimators(View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view, "alpha", mFrom, 1) };
	}
}
