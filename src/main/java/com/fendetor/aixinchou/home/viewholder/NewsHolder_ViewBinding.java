/*
 * Binds the news RecyclerView, id rv_reason, to a NewsHolder and clears it on unbind.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class NewsHolder_ViewBinding implements Unbinder {
  private NewsHolder target;

  public NewsHolder_ViewBinding(NewsHolder target, View source) {
    this.target = target;

    // Throws if rv_reason is missing from the layout or is not a RecyclerView.
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'mRvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsHolder target = this.target;
    // Unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNews = null;
  }
}
