/*
 * Sets each cell's insets from its column so that every column ends up the same width.
 */
package com.appx.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid with spanCount columns, and around it. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Left shrinks and right grows by spacing/spanCount per column, so neighbouring gaps add
        // up to spacing: with 3 columns and 30 px, column 0 gets 30/10, column 1 gets 20/20 and
        // column 2 gets 10/30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap; each later row relies on the bottom gap of the row
        // above.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
