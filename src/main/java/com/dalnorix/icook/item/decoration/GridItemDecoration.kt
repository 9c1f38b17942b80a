/*
 * Applies one span-based spacing rule to every item of a GridLayoutManager list. The exception is
 * ad cards whose ad is NO_AD, which collapse to zero offsets. Full-width items get equal 22dp side
 * insets and a top gap only at position 0. Cells in a row get 22dp on the grid's outer edge and
 * 11dp toward neighbours, and every item gets 24dp below.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.BaseAdCardView
import com.dalnorix.icook.utils.WoWoUtil

class GridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A HideAbleView reaching this line must also be a BaseAdCardView, because the cast throws
        // otherwise.
        if (view is HideAbleView && (view as BaseAdCardView).adWrapV3.adType == AdWrapV3.AdType.NO_AD) {
            outRect.apply {
                top = 0
                bottom = 0
                left = 0
                right = 0
            }
        } else {
            val verticalSpacing = WoWoUtil.dpToPx(22, view.context)
            val horizontalSpacing = WoWoUtil.dpToPx(11, view.context)
            val horizontalWideSpacing = WoWoUtil.dpToPx(24, view.context)
            val position = parent.getChildAdapterPosition(view)
            val layoutManager = parent.layoutManager as GridLayoutManager
            val lookup = layoutManager.spanSizeLookup
            // Cleared so that top stays 0 for every item except the full-width one at position 0.
            outRect.setEmpty()
            val spanSize = lookup.getSpanSize(position)
            val spanCount = layoutManager.spanCount
            val spanIndex = lookup.getSpanIndex(position, spanCount)

            when {
                // Full-width items are matched first, so their spanIndex of 0 never reaches the
                // first-column branch.
                spanSize == spanCount -> {
                    outRect.apply {
                        left = verticalSpacing
                        right = verticalSpacing
                        bottom = horizontalWideSpacing
                        if (position == 0) {
                            top = verticalSpacing
                        } else {
                            top = 0
                        }
                    }
                }
                // With spanCount 2, the left cell gets 22dp/11dp and the right cell 11dp/22dp. The
                // 22dp gutter between them then matches the outer margins.
                spanIndex == 0 -> {
                    outRect.apply {
                        left = verticalSpacing
                        right = horizontalSpacing
                        bottom = horizontalWideSpacing
                    }
                }
                spanIndex == (spanCount - 1) -> {
                    outRect.apply {
                        left = horizontalSpacing
                        right = verticalSpacing
                        bottom = horizontalWideSpacing
                    }
                }
                else -> {
                    outRect.apply {
                        left = horizontalSpacing
                        right = horizontalSpacing
                        bottom = horizontalWideSpacing
                    }
                }
            }

        }
    }
}
