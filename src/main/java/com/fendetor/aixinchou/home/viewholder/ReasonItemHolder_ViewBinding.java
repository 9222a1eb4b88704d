package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ReasonItemHolder_ViewBinding implements Unbinder {

  /**
   * The lookup still checks that the view exists and is a TextView before the throw.
   */
  public ReasonItemHolder_ViewBinding(ReasonItemHolder target, View source) {
    // The holder has no field for this view, so binding always fails after the lookup.
    TextView tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // Every unbind throws, since the constructor never completes a binding.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
