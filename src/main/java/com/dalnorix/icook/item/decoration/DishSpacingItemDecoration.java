/*
 * Sets pixel gaps around grid cells of one view type in a RecyclerView. Top and bottom come from
 * the adapter position, and left and right from the cell's span index; every other view type gets
 * no offset. The parent's layout manager must be a GridLayoutManager, because the code casts to
 * one.
 */
package com.dalnorix.icook.item.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DishSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int largeSpacing = 32;
    private int smallSpacing = 16;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup gridLayoutLookup = gridLayoutManager.getSpanSizeLookup();

        // Clearing first means that a view with no adapter position, or of a type not matched
        // below, ends with zero offsets.
        outRect.setEmpty();

        if (position < 0) {
            return;
        }

        int spanIndex = gridLayoutLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());

        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(position);

        if (viewType == 2131427630) {
            // Positions 0 to 3 pass this test. For example, position 2 gives 1 < 3 and gets 32
            // above and 16 below, while position 4 gives 3 and gets 16 above and 32 below.
            if ((position - 1) < 3) {
                outRect.top = largeSpacing;
                outRect.bottom = smallSpacing;
            } else {
                outRect.top = smallSpacing;
                outRect.bottom = largeSpacing;
            }

            // In a three-span grid the outer columns get 32 at the edge and 16 inward, so
            // neighbouring cells end up 16 + 16 = 32 apart.
            if (spanIndex == 0) {
                outRect.left = largeSpacing;
                outRect.right = smallSpacing;
            } else if (spanIndex == 1) {
                outRect.left = smallSpacing;
                outRect.right = smallSpacing;
            } else {
                outRect.left = smallSpacing;
                outRect.right = largeSpacing;
            }
        }
    }
}
