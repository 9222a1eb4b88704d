/*
 * Finds the twelve views UserInfoHolder uses in the source view at construction, casting each to
 * the class its field declares, and nulls all twelve in unbind. Any missing id or mismatched class
 * stops construction with an exception naming the quoted field. unbind may run only once. After
 * it, the holder's setters would dereference null fields.
 */
package com.fendetor.aixinchou.mine.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

public class UserInfoHolder_ViewBinding implements Unbinder {
  private UserInfoHolder target;

  public UserInfoHolder_ViewBinding(UserInfoHolder target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvMyRaise = Utils.findRequiredViewAsType(source, R.id.iv_my_raise, "field 'mIvMyRaise'", ImageView.class);
    target.mTvMyRaise = Utils.findRequiredViewAsType(source, R.id.tv_my_raise, "field 'mTvMyRaise'", TextView.class);
    target.mIvRaiseTip = Utils.findRequiredViewAsType(source, R.id.iv_raise_tip, "field 'mIvRaiseTip'", ImageView.class);
    target.mTvRaiseTip = Utils.findRequiredViewAsType(source, R.id.tv_raise_tip, "field 'mTvRaiseTip'", TextView.class);
    // The ll_my_raise, ll_raise_tip and rl_head views must be RelativeLayouts, since the fields
    // are typed that way; a LinearLayout at any of those ids would fail the typed lookup.
    target.mLlMyRaise = Utils.findRequiredViewAsType(source, R.id.ll_my_raise, "field 'mLlMyRaise'", RelativeLayout.class);
    target.mLlRaiseTip = Utils.findRequiredViewAsType(source, R.id.ll_raise_tip, "field 'mLlRaiseTip'", RelativeLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvRaistTipLabel = Utils.findRequiredViewAsType(source, R.id.tv_raist_tip_label, "field 'mTvRaistTipLabel'", TextView.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    // rl_right is the one container bound as a FrameLayout.
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoHolder target = this.target;
    // target is cleared before the fields, so a repeat unbind throws here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mIvMyRaise = null;
    target.mTvMyRaise = null;
    target.mIvRaiseTip = null;
    target.mTvRaiseTip = null;
    target.mLlMyRaise = null;
    target.mLlRaiseTip = null;
    target.mRlHead = null;
    target.mTvRaistTipLabel = null;
    target.mTvUnread = null;
    target.rlRight = null;
  }
}
