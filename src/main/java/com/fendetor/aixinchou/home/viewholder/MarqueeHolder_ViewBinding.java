/*
 * Binds the marquee view and its container to a MarqueeHolder by id, and nulls both on unbind.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.fendetor.aixinchou.R;

public class MarqueeHolder_ViewBinding implements Unbinder {
  private MarqueeHolder target;

  public MarqueeHolder_ViewBinding(MarqueeHolder target, View source) {
    this.target = target;

    // Throws if simpleMarqueeView is absent from the source view or is not a MarqueeView.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MarqueeHolder target = this.target;
    // Unbind works once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
    target.rlContainer = null;
  }
}
