/*
 * Binds a HospitalSelectActivity to its layout. The constructor stores each required view in the
 * activity's fields and gives the location, name and search-confirm views a debounced listener
 * that forwards clicks to onViewClicked. unbind clears those fields, detaches the three listeners
 * and throws IllegalStateException if it is called again.
 */
package com.fendetor.aixinchou.diagnose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.MateriaSelectView;

public class HospitalSelectActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind detects this and throws.
     */
    private HospitalSelectActivity target;
    /**
     * The three clickable views are saved so unbind can remove their listeners, which capture
     * target.
     */
    private View viewHosLoc;
    private View viewHosname;
    private View viewSerachSure;

    public HospitalSelectActivity_ViewBinding(final HospitalSelectActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.msv_hos_loc, "field 'mMsvHosLoc' and method 'onViewClicked'");
        target.mMsvHosLoc = Utils.castView(view, R.id.msv_hos_loc, "field 'mMsvHosLoc'", MateriaSelectView.class);
        viewHosLoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name input also gets a click listener, but onViewClicked takes no action for its id.
        view = Utils.findRequiredView(source, R.id.miv_hosname, "field 'mMivHosname' and method 'onViewClicked'");
        target.mMivHosname = Utils.castView(view, R.id.miv_hosname, "field 'mMivHosname'", MateriaInputView.class);
        viewHosname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlSerach = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSerach'", LinearLayout.class);
        target.mTvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'mTvSearchName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_serach_sure, "field 'mRlSerachSure' and method 'onViewClicked'");
        target.mRlSerachSure = Utils.castView(view, R.id.rl_serach_sure, "field 'mRlSerachSure'", RelativeLayout.class);
        viewSerachSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast; the activity passes it to RefreshListPresenter.
        target.refRecycleContainer = Utils.findRequiredView(source, R.id.ref_recycle_container, "field 'refRecycleContainer'");
        target.mCusBar = Utils.findRequiredViewAsType(source, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept so this.target can be nulled before the activity's fields are
        // cleared.
        HospitalSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMsvHosLoc = null;
        target.mMivHosname = null;
        target.mLlSerach = null;
        target.mTvSearchName = null;
        target.mRlSerachSure = null;
        target.refRecycleContainer = null;
        target.mCusBar = null;

        // Detaching the listeners stops the views from holding the activity through the captured
        // target.
        viewHosLoc.setOnClickListener(null);
        viewHosLoc = null;
        viewHosname.setOnClickListener(null);
        viewHosname = null;
        viewSerachSure.setOnClickListener(null);
        viewSerachSure = null;
    }
}
