/*
 * Assigns EmptyViewHolder's group and view fields from views found by ID in source, and clears
 * them on unbind.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder holder;

  public EmptyViewHolder_ViewBinding(EmptyViewHolder holder, View source) {
    this.holder = holder;

    // A required lookup fails when the ID is missing from source, naming the field in its message.
    holder.mEmptyGroup = Utils.findRequiredViewAsType(source, R.id.empty_root, "field 'mEmptyGroup'", ViewGroup.class);
    holder.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    EmptyViewHolder target = this.holder;
    // A second unbind throws, because holder is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mEmptyGroup = null;
    target.mEmptyView = null;
  }
}
