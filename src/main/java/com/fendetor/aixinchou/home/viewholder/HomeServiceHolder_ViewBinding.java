/*
 * Assigns the RecyclerView and container of a HomeServiceHolder by id through ButterKnife, and
 * clears both again on unbind.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class HomeServiceHolder_ViewBinding implements Unbinder {
  private HomeServiceHolder target;

  public HomeServiceHolder_ViewBinding(HomeServiceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or belongs to a view
    // of another type.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", LinearLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'mRvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeServiceHolder target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.mRvNews = null;
  }
}
