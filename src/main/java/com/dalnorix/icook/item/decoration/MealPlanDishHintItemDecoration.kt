/*
 * Spaces a meal plan dish hint grid laid out by a GridLayoutManager. Ad cards whose ad is NO_AD
 * take no space. Other items get 16dp below. Full-width items get no side insets, and cells in a
 * row get 16dp on the grid's outer edges and 8dp toward neighbours.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.BaseAdCardView
import com.dalnorix.icook.utils.WoWoUtil

class MealPlanDishHintItemDecoration : RecyclerView.ItemDecoration() {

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
            val position = parent.getChildAdapterPosition(view)
            val layoutManager = parent.layoutManager as GridLayoutManager
            val lookup = layoutManager.spanSizeLookup
            // Cleared so top stays 0 for every item, since no branch below sets it.
            outRect.setEmpty()
            val spanSize = lookup.getSpanSize(position)
            val spanCount = layoutManager.spanCount
            val spanIndex = lookup.getSpanIndex(position, spanCount)
            // Here verticalSpacing is 16dp and horizontalSpacing 8dp, smaller than in the other
            // grid decorations.
            val verticalSpacing = WoWoUtil.dpToPx(16, view.context)
            val horizontalSpacing = WoWoUtil.dpToPx(8, view.context)

            when {
                // Full-width items keep no side insets, so they stretch across the whole list
                // width.
                spanSize == spanCount -> {
                    outRect.apply {
                        left = 0
                        right = 0
                        bottom = verticalSpacing
                    }
                }
                // With spanCount 2, the cells get 16dp/8dp and 8dp/16dp, so the 16dp gutter
                // between them equals the outer edges.
                spanIndex == 0 -> {
                    outRect.apply {
                        left = verticalSpacing
                        right = horizontalSpacing
                        bottom = verticalSpacing
                    }
                }
                spanIndex == (spanCount - 1) -> {
                    outRect.apply {
                        left = horizontalSpacing
                        right = verticalSpacing
                        bottom = verticalSpacing
                    }
                }
                else -> {
                    outRect.apply {
                        left = horizontalSpacing
                        right = horizontalSpacing
                        bottom = verticalSpacing
                    }
                }
            }

        }
    }
}
