/*
 * Sets spacing for items in a category list laid out by a GridLayoutManager. Ad cards whose ad is
 * NO_AD take no space, and the header and list-item view types get no offsets. Every other item is
 * spaced by its span: full-width items get equal side insets, and cells in a row get the wide
 * inset on the grid's outer edges and the narrow one toward their neighbours.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.BaseAdCardView
import com.dalnorix.icook.utils.WoWoUtil

class CategoryItemDecoration : RecyclerView.ItemDecoration() {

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
            // RecyclerView.NO_POSITION (-1) means the view has no adapter position, so outRect is
            // left as passed in.
            if (position == -1) {
                return
            }
            val layoutManager = parent.layoutManager as GridLayoutManager
            val lookup = layoutManager.spanSizeLookup
            // Cleared first, so top stays 0 in every case that does not set it, including all
            // cells that share a row.
            outRect.setEmpty()
            val spanSize = lookup.getSpanSize(position)
            val spanCount = layoutManager.spanCount
            val spanIndex = lookup.getSpanIndex(position, spanCount)

            // The view-type checks come before the span rules and return early. If the adapter is
            // null they are skipped and the span rules apply. A header ends with all four sides at
            // 0, since setEmpty has already zeroed top and bottom.
            parent.adapter?.getItemViewType(position)?.let { viewType ->
                when (viewType) {
                    R.layout.category_item_header -> {
                        outRect.apply {
                            left = 0
                            right = 0
                        }
                        return
                    }
                    R.layout.category_list_item -> {
                        outRect.setEmpty()
                        return
                    }
                }
            }

            when {
                // Only the full-width item at position 0 gets a top inset, which gives the list a
                // leading gap; after that, rows are separated only by the 24dp bottom.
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
                // With spanCount 2, the first column gets left 22dp and right 11dp, and the second
                // gets 11dp and 22dp. The gutter between them (11+11) then equals the 22dp outer
                // edge.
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
