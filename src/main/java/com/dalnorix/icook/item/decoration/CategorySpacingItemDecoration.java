/*
 * Computes per-item offsets for a RecyclerView laid out by a GridLayoutManager, picking them from
 * the item's adapter view type and its cell in the grid. Header rows get only a bottom gap, list
 * rows get none, and each other item gets a bottom gap plus side gaps that are wider on the outer
 * grid edges than between columns.
 */
package com.dalnorix.icook.item.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnorix.icook.R;

public class CategorySpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Values go straight into the Rect, which RecyclerView reads as pixels, so 16 here means 16 px
     * at any screen density.
     */
    private int largeSpacing = 16;
    private int smallSpacing = 8;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The parent must use a GridLayoutManager; any other layout manager makes this cast throw.
        GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup ssl = glm.getSpanSizeLookup();

        // Starts from all-zero offsets so each branch below need only set the sides it uses.
        outRect.setEmpty();

        int spanSize = ssl.getSpanSize(position);
        int columnCount = glm.getSpanCount();
        int column = ssl.getSpanIndex(position, columnCount);
        int type = parent.getAdapter().getItemViewType(position);


        if (type == R.layout.category_item_header) {
            outRect.left = 0;
            outRect.right = 0;
            // Skip first item
            if (position != 0) {
                outRect.bottom = largeSpacing;
            }
        } else if (type == R.layout.category_list_item) {
            outRect.setEmpty();
        } else {
            // Items below the span count form the first row, e.g. positions 0 and 1 in a 2-column
            // grid, and get a top gap.
            if (position < columnCount) {
                outRect.top = largeSpacing;
            }
            if (spanSize == columnCount) {
                outRect.left = largeSpacing;
                outRect.right = largeSpacing;
                outRect.bottom = largeSpacing;
            } else if (column == 0) {
                outRect.left = largeSpacing;
                outRect.right = smallSpacing;
                outRect.bottom = largeSpacing;
            } else if (column == --columnCount) {
                outRect.left = smallSpacing;
                outRect.right = largeSpacing;
                outRect.bottom = largeSpacing;
            } else {
                outRect.left = smallSpacing;
                outRect.right = smallSpacing;
                outRect.bottom = largeSpacing;
            }
        }
    }
}
