/*
 * Sets top, bottom and left pixel gaps for RecyclerView rows by view type. One type is spaced only
 * from the row above it; another gets more space above than below plus a small left inset; all
 * other types get none.
 */
package com.dalnorix.icook.item.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UserMenuSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int firstTopSpacing = 64;
    private int topSpacing = 128;
    private int sectionTopSpacing = 48;
    private int sectionBottomSpacing = 24;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.setEmpty();

        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(position);

        if (viewType == 2131427545) {
            // The item at adapter position 0 gets 64 instead of 128, so the list does not open
            // with the full gap used before later items of this type.
            outRect.top = (position == 0)? firstTopSpacing : topSpacing;
            outRect.bottom = 0;
        } else if (viewType == 2131427622) {
            outRect.top = sectionTopSpacing;
            outRect.bottom = sectionBottomSpacing;
            outRect.left = 8;
        }
    }
}
