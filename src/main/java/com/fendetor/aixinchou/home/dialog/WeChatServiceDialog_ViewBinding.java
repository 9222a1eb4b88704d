/*
 * Binds the dialog's nine view fields by looking up each id in the source view and casting it to
 * the field's type, and clears them again on unbind. A missing id or a view of another type makes
 * findRequiredViewAsType throw, with the field named in its message. unbind may run once: it drops
 * the target reference first, so a second call finds null and throws IllegalStateException.
 */
package com.fendetor.aixinchou.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

import me.grantland.widget.AutofitTextView;

public class WeChatServiceDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are already
     * cleared.
     */
    private WeChatServiceDialog target;

    public WeChatServiceDialog_ViewBinding(WeChatServiceDialog target, View source) {
        this.target = target;

        target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AutofitTextView.class);
        target.mTvHelpCount = Utils.findRequiredViewAsType(source, R.id.tv_help_count, "field 'mTvHelpCount'", AutofitTextView.class);
        target.mLoadingRoot = Utils.findRequiredViewAsType(source, R.id.loading_root, "field 'mLoadingRoot'", RelativeLayout.class);
        target.mTvWechatNum = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'mTvWechatNum'", AutofitTextView.class);
        target.mLlWxPop = Utils.findRequiredViewAsType(source, R.id.ll_wx_pop, "field 'mLlWxPop'", LinearLayout.class);
        target.mLlWxOpen = Utils.findRequiredViewAsType(source, R.id.ll_wx_open, "field 'mLlWxOpen'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WeChatServiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog holds no view references. Code that still uses the fields, such
        // as a late network callback, would hit null.
        target.mTvCopy = null;
        target.mIvClose = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvHelpCount = null;
        target.mLoadingRoot = null;
        target.mTvWechatNum = null;
        target.mLlWxPop = null;
        target.mLlWxOpen = null;
    }
}
