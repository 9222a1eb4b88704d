/*
 * Binds the nine card views by id, casting each to its field's type, and clears them on unbind. A
 * missing id or wrong view type makes findRequiredViewAsType throw during construction, so the
 * layout must contain every id listed. unbind clears the target reference before nulling the
 * fields, so a second call throws IllegalStateException. After unbind, the posted setName runnable
 * and the global-layout listener find null fields, and their null checks handle that.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class CaseItemHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are already
     * cleared.
     */
    private CaseItemHolder target;

    public CaseItemHolder_ViewBinding(CaseItemHolder target, View source) {
        this.target = target;

        target.mIvCase = Utils.findRequiredViewAsType(source, R.id.iv_case, "field 'mIvCase'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_case_time, "field 'mTvLocation'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTargetMoney = Utils.findRequiredViewAsType(source, R.id.tv_target_money, "field 'mTvTargetMoney'", TextView.class);
        target.mTvRaisedMoney = Utils.findRequiredViewAsType(source, R.id.tv_raised_money, "field 'mTvRaisedMoney'", TextView.class);
        target.mTvHelpTime = Utils.findRequiredViewAsType(source, R.id.tv_help_time, "field 'mTvHelpTime'", TextView.class);
        target.mCaseRoot = Utils.findRequiredViewAsType(source, R.id.case_root, "field 'mCaseRoot'", LinearLayout.class);
        target.mNameRoot = Utils.findRequiredViewAsType(source, R.id.name_root, "field 'mNameRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CaseItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder release its views. Any later setter call on the
        // holder would hit a null view.
        target.mIvCase = null;
        target.mIvHead = null;
        target.mTvLocation = null;
        target.mTvName = null;
        target.mTvTargetMoney = null;
        target.mTvRaisedMoney = null;
        target.mTvHelpTime = null;
        target.mCaseRoot = null;
        target.mNameRoot = null;
    }
}
