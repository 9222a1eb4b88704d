/*
 * Wraps another RecyclerView adapter and forwards item counts, ids, view types, holder creation,
 * binding and lifecycle callbacks to it. After the wrapped adapter binds an item, the animators a
 * subclass supplies are played on the item's view. Subclasses provide only getAnimators. Duration,
 * interpolator and the last animated position are shared state that onBindViewHolder reads. With
 * firstOnly set, an item animates only when its position is past every position animated so far,
 * so items seen again when scrolling back appear without animation.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base implementation for an Adapter that wraps another {@link RecyclerView.Adapter}
 * adding view animations to list items as they are bound to the ViewHolder
 *
 */
public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
	private int duration = 250;
	private Interpolator interpolator = new LinearInterpolator();
	/**
	 * Position of the last animated bind; starting at -1 lets position 0 animate on its first
	 * bind.
	 */
	private int lastAnimatedPosition = -1;
	private boolean firstOnly = true;

	protected abstract Animator[] getAnimators(View view);

	public BaseAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
		this.wrappedAdapter = wrapped;
	}

	@Override
	public int getItemCount() {
		return wrappedAdapter.getItemCount();
	}

	@Override
	public long getItemId(int position) {
		return wrappedAdapter.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return wrappedAdapter.getItemViewType(position);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		wrappedAdapter.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		wrappedAdapter.onBindViewHolder(holder, position);
		int adapterPosition = holder.getAdapterPosition();
		// Example with firstOnly: after position 5 animates, binding 6 animates and moves the mark
		// to 6, while rebinding 3 takes the else branch.
		if (!firstOnly || adapterPosition > lastAnimatedPosition) {
			for (Animator anim : getAnimators(holder.itemView)) {
				anim.setDuration(duration).start();
				anim.setInterpolator(interpolator);
			}
			lastAnimatedPosition = adapterPosition;
		} else {
			// Views that are not animated go through ViewAnimationHelper.resetAnimation, since a
			// recycled view may carry property values from an earlier animation.
			ViewAnimationHelper.resetAnimation(holder.itemView);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return wrappedAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		wrappedAdapter.onViewAttachedToWindow(holder);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		wrappedAdapter.onViewDetachedFromWindow(holder);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		wrappedAdapter.onViewRecycled(holder);
		super.onViewRecycled(holder);
	}

	@Override
	public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.registerAdapterDataObserver(observer);
		// Registering the observer on the wrapped adapter as well lets the wrapped adapter's own
		// notify calls reach the RecyclerView.
		wrappedAdapter.registerAdapterDataObserver(observer);
	}

	@Override
	public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.unregisterAdapterDataObserver(observer);
		wrappedAdapter.unregisterAdapterDataObserver(observer);
	}
}
