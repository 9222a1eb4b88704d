/*
 * Finds LoadingViewHolder's root layout by ID in source and assigns it to the holder; unbind
 * clears it again.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class LoadingViewHolder_ViewBinding implements Unbinder {
  private LoadingViewHolder holder;

  public LoadingViewHolder_ViewBinding(LoadingViewHolder holder, View source) {
    this.holder = holder;

    holder.mLoadingRoot = Utils.findRequiredViewAsType(source, R.id.loading_root, "field 'mLoadingRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoadingViewHolder target = this.holder;
    // Throws on a repeated unbind, because holder is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mLoadingRoot = null;
  }
}
