/*
 * Sets offsets for a search list by adapter view type. Button items sit in two columns with a wide
 * outer edge and a narrow inner gap, the button at position 0 gets equal wide side margins and no
 * bottom gap, and every other type gets wide side margins with larger top and bottom gaps.
 */
package com.dalnorix.icook.item.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnorix.icook.R;

/**
 * Define the margin for item in recyclerview
 */
public class SearchSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int largeSpacing = 16;
    private int smallSpacing = 8;
    private int firstItemBottomSpacing = 0;
    private int buttonTopSpacing = 0;
    private int otherTopSpacing = 40;
    private int otherBottomSpacing = 24;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        outRect.setEmpty();
        int type = parent.getAdapter().getItemViewType(position);

        if (type == R.layout.button_model)
        {
            outRect.top = buttonTopSpacing;
            outRect.bottom = largeSpacing;

            // Position 0 overrides all four sides set just above.
            if(position == 0)
            {
                outRect.left = largeSpacing;
                outRect.right = largeSpacing;
                outRect.top = largeSpacing;
                outRect.bottom = firstItemBottomSpacing;
            }
            else if(position % 2 == 0)
            {
                outRect.left = largeSpacing;
                outRect.right = smallSpacing;
            }
            else if(position % 2 == 1)
            {
                outRect.left = smallSpacing;
                outRect.right = largeSpacing;
            }
        }
        else
        {
            // Non-button rows use full-width margins with 40 above and 24 below.
            outRect.left = largeSpacing;
            outRect.right = largeSpacing;
            outRect.top = otherTopSpacing;
            outRect.bottom = otherBottomSpacing;
        }

    }
}
