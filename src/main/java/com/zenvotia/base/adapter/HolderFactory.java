/*
 * Builds RecyclerView holders for one view type. createHolder inflates a BaseViewHolder2 subclass
 * through createFromLayout, wraps it in an ItemHolder and copies its recyclable flag. ItemHolder
 * hands binding to the item and stores the bound position as the root view's tag.
 */
package com.zenvotia.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.base.activity.ActivityDelegate;

import com.zenvotia.base.viewholder.BaseViewHolder2;

import app.activity.ActivityRegistry;

public class HolderFactory<V extends BaseViewHolder2> implements ActivityRegistry.Trackable {

  protected final Class<V> holderClass;
  protected final int viewType;

	public HolderFactory(int viewType, Class<V> holderClass) {
		this.viewType = viewType;
		this.holderClass = holderClass;
	}

  public ItemHolder createHolder(ViewGroup parent, ActivityDelegate activityContext) {
    BaseViewHolder2 holder = BaseViewHolder2.createFromLayout(holderClass, parent,activityContext);
    ItemHolder itemHolder = new ItemHolder<>(holder, viewType);
    // Holders that report false are kept out of RecyclerView's recycle pool.
    itemHolder.setIsRecyclable(holder.IsRecyclerable());
    return itemHolder;
  }

  @Override
  public void unTrack() {
  }

  public static class ItemHolder<V extends BaseViewHolder2> extends RecyclerView.ViewHolder {

    V holder;

    int position;

    public ItemHolder(V holder, int viewType) {
      super(holder.getRootView());
      this.holder = holder;
      // The field named position receives the view type here, not an adapter position.
      this.position = viewType;
    }

    public void bindItem(int position, BaseAdapterItem<V> item, int totalCount) {
      item.bindItemHolder(holder, position, totalCount);
      // The tag is set after binding, so it holds the most recent bound position.
      holder.getRootView().setTag(position);
    }
  }
}
