/*
 * Binds fifteen views of CaseDetailsActivity by id, and unbind releases all of them.
 * findRequiredViewAsType throws if any id is missing from the layout or has a different view type.
 * The assigned fields must keep the same names and stay non-private in the activity.
 */
package com.fendetor.aixinchou.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.common.view.CircleImageView;
import com.fendetor.aixinchou.R;

public class CaseDetailsActivity_ViewBinding implements Unbinder {
    private CaseDetailsActivity target;

    /**
     * All fifteen lookups run in the constructor, so one wrong id or type fails the whole binding
     * before the activity uses any view.
     */
    public CaseDetailsActivity_ViewBinding(CaseDetailsActivity target, View source) {
        this.target = target;

        // Each description string names the target field, so a lookup failure can be traced to the
        // field that did not bind.
        target.ivHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'ivHeadLogo'", ImageView.class);
        target.tvHeadRaise = Utils.findRequiredViewAsType(source, R.id.tv_head_raise, "field 'tvHeadRaise'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'tvPut'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tvHeadName'", TextView.class);
        target.tvTargetMoney = Utils.findRequiredViewAsType(source, R.id.tv_target_money, "field 'tvTargetMoney'", TextView.class);
        target.tvRaiseMoney = Utils.findRequiredViewAsType(source, R.id.tv_raise_money, "field 'tvRaiseMoney'", TextView.class);
        target.tvRaiseCount = Utils.findRequiredViewAsType(source, R.id.tv_raise_count, "field 'tvRaiseCount'", TextView.class);
        target.ivTipLeft = Utils.findRequiredViewAsType(source, R.id.iv_tip_left, "field 'ivTipLeft'", ImageView.class);
        target.ivTipRight = Utils.findRequiredViewAsType(source, R.id.iv_tip_right, "field 'ivTipRight'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    /**
     * Nulls the same fifteen fields that the constructor assigned, so the activity holds no view
     * references once bindings are released.
     */
    @Override
    public void unbind() {
        CaseDetailsActivity target = this.target;
        // A null target means unbind was already called; a second call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any unbind after this one fails at the check
        // above.
        this.target = null;

        // Any field added to the constructor needs a matching null assignment here, or that view
        // stays referenced after unbinding.
        target.ivHeadLogo = null;
        target.tvHeadRaise = null;
        target.rlHead = null;
        target.tvPut = null;
        target.ivHead = null;
        target.tvHeadName = null;
        target.tvTargetMoney = null;
        target.tvRaiseMoney = null;
        target.tvRaiseCount = null;
        target.ivTipLeft = null;
        target.ivTipRight = null;
        target.tvMore = null;
        target.llMore = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
