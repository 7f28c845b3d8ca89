/*
 * Insets grid cells so every gap is equal: each column takes a left and a right share of one gap,
 * and rows after the first also get the gap on top.
 */
package com.evsato.driver.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Even gaps (in dp) between the cells of a grid with the given number of columns.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;

    public RecyclerItemDecoration(int spaceDp, int spanCount) {
        mSpace = ConvertUtils.dp2px(spaceDp);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // With a 30 px gap and 3 columns, columns 0, 1 and 2 get left/right insets of 0/20, 10/10
        // and 20/0, so each cell loses 20 px and each inner gap is 20 + 10 = 30.
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        if (position >= mSpanCount) outRect.top = mSpace;
    }
}
