/*
 * Adds vertical pixel gaps between home page rows. Rows of model view types 1 to 5 get a 16-pixel
 * top gap, except a type-2 row at position 1. The last model row also gets a 150-pixel bottom gap.
 */
package com.dalnorix.icook.item.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnorix.icook.views.adapters.HomePageAdapter;

public class HomePageSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any view type not handled below gets no offset.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports NO_POSITION (-1) and keeps zero offsets.
        if (position >= 0) {
            int modelViewType = ((HomePageAdapter) parent.getAdapter()).getModelViewType(position);
            int finalPosition = ((HomePageAdapter) parent.getAdapter()).getModelSize() - 1;

            switch (modelViewType) {
                case 1:
                case 3:
                case 4:
                    outRect.top = 16;
                    break;
                case 2:
                    if (position != 1)
                        outRect.top = 16;
                    break;
                case 5:
                    outRect.top = 16;
                    break;
            }

            if (position == finalPosition)
                outRect.bottom = 150;
        }

    }
}
