/*
 * Looks up the progress bar, loading group and done text by their ListViewIds; each must exist
 * with the stated type, or the lookup fails.
 */
package com.zenvotia.base.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resid.ListViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DefaultLoadMoreViewHolder_ViewBinding implements Unbinder {
  private DefaultLoadMoreViewHolder target;

  public DefaultLoadMoreViewHolder_ViewBinding(DefaultLoadMoreViewHolder target, View source) {
    this.target = target;

    target.mProgressbar = Utils.findRequiredViewAsType(source, ListViewIds.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mLoadingGroup = Utils.findRequiredViewAsType(source, ListViewIds.loadingGroup, "field 'mLoadingGroup'", LinearLayout.class);
    target.mLoadDoneTv = Utils.findRequiredViewAsType(source, ListViewIds.loadDoneTv, "field 'mLoadDoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultLoadMoreViewHolder target = this.target;
    // Clearing target makes a second call throw. Nulling the three fields below lets the holder's
    // null checks skip later show calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mLoadingGroup = null;
    target.mLoadDoneTv = null;
  }
}
