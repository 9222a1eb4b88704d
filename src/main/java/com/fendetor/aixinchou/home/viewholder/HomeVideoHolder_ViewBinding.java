/*
 * The constructor looks up the required tv_home_video_title view and then throws a
 * NullPointerException, and unbind always throws IllegalStateException, so no binding of this
 * class ever completes.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class HomeVideoHolder_ViewBinding implements Unbinder {

  public HomeVideoHolder_ViewBinding(HomeVideoHolder target, View source) {
    TextView mTvHomeVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_video_title, "field 'mTvHomeVideoTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
