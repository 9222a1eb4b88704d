/*
 * Finds each of the news holder's five views by id in the source view and writes them into the
 * holder's fields; unbind sets those fields back to null so the holder no longer points at the
 * views. Each lookup is required, so a missing id or a view of the wrong type makes the
 * constructor fail, and the quoted field name goes into that error.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class NewsItemHolder_ViewBinding implements Unbinder {
  private NewsItemHolder target;

  public NewsItemHolder_ViewBinding(NewsItemHolder target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIvRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'mIvRecommend'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsItemHolder target = this.target;
    // Because target is cleared before the fields, unbind works only once: a second call finds
    // null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mDivider = null;
    target.mIvRecommend = null;
  }
}
