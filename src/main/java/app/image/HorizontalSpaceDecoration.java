/*
 * Sets the left and right insets of items in a horizontal row of cards so that neighbouring cards
 * are a full card spacing apart and the two outer edges get no inset.
 */
package app.image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.R;

import app.util3.AppContext;

/**
 * ItemDecoration for horizontal space between cards.
 */

public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpace;
    private int verticalSpace;
    private int spanCount;

    public HorizontalSpaceDecoration() {
        // Each side of a gap adds half the dimension, so two neighbours end up one whole dimension
        // apart.
        edgeSpace = AppContext.getDimensionPixelOffset(R.dimen.sdchou_item_card_h)/2;
        verticalSpace = AppContext.getDimensionPixelOffset(R.dimen.sdchou_item_card_v);
        spanCount = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        // When there is only one item, this branch is the only one taken, so that item still gets
        // a right inset.
        if(position == 0){
            outRect.left = 0;
            outRect.right = edgeSpace;
        }
        else if(position == adapter.getItemCount()-1){
            outRect.left = edgeSpace;
            outRect.right = 0;
        }
        else {
            outRect.right = outRect.left = edgeSpace;
        }
    }
}
