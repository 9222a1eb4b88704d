// Stand-in for PictureSelector (io.github.lucksiege:pictureselector), which is not served in a version that fits
// the pinned AndroidX stack: a LinearLayoutManager that survives the IndexOutOfBoundsException RecyclerView
// throws when the adapter's data changes during a layout pass.
package com.luck.picture.lib.decoration;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
