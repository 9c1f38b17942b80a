/*
 * Gives RecyclerView items pixel gaps by adapter view type: one type gets only a top gap, items of
 * the text_model layout get gaps on all four sides, and the rest get none.
 */
package com.dalnorix.icook.item.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnorix.icook.R;

public class IngredientSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpacing = 16;
    private int smallSpacing = 8;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // The passed Rect is reset first so that values already in it do not carry over to types
        // left unspaced.
        outRect.setEmpty();

        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(position);

        if (viewType == 2131427541) {
            outRect.top = itemSpacing;
        } else if (viewType == R.layout.text_model) {
            outRect.top = itemSpacing;
            outRect.bottom = itemSpacing;
            // Text rows get 20 pixels on each side, wider than the 16 used above and below them.
            outRect.left = 20;
            outRect.right = 20;
        }
    }
}
