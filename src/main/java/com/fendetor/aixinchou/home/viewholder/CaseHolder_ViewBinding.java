/*
 * Binds mRecyclerView from recycler_view, throwing if the id is missing or the view is not a
 * RecyclerView. unbind clears the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.fendetor.aixinchou.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class CaseHolder_ViewBinding implements Unbinder {
    private CaseHolder target;

    public CaseHolder_ViewBinding(CaseHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CaseHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
