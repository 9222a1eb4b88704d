/*
 * Gives each cell of a four-column image grid left and right insets so that neighbouring cells sit
 * exactly one space apart while every cell gives up the same width.
 */
package app.image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.R;

import app.util3.AppContext;

/**
 * 图片网格布局的item间距
 */

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spaceHalf;
    private int columnCount;
    private int spaceOneFourth;
    private int spaceThreeFourth;

    public GridSpaceDecoration() {
        space = AppContext.getDimensionPixelOffset(R.dimen.grid_image_space);
        columnCount = 4;
        spaceHalf = space / 2;
        spaceOneFourth = space / 4;
        // The three-quarter value is built from the rounded-down quarter. With space 8 the insets
        // are 6, 2+4, 4+2 and 6, so each cell loses 6 and each gap is 8. With space 10 they are 6,
        // 2+5, 5+2 and 6, so the gaps come out as 8, 10 and 8.
        spaceThreeFourth = spaceOneFourth * 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // The column comes only from the layout position, so every fifth item starts a new row at
        // column 0.
        int column = position % columnCount;

        //模拟一个grid，横向间隔space，每个item宽度全等。
        //每个column的左右间隔：第一列：右3/4，第二列：左1/4右1/2, 第三列：左1/2右1/4, 第四列：左3/4
        if (column == 0) {
            outRect.right = spaceThreeFourth;
        } else if (column == 1) {
            outRect.left = spaceOneFourth;
            outRect.right = spaceHalf;
        } else if (column == 2) {
            outRect.left = spaceHalf;
            outRect.right = spaceOneFourth;
        } else {
            outRect.left = spaceThreeFourth;
        }
    }
}
