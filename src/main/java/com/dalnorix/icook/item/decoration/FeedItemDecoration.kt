/*
 * Spaces feed items in a GridLayoutManager list by their span position. Only story items, dish
 * feed items and hybrid ad views get offsets. All other views keep the empty rect set at the
 * start. Full-width items get equal side insets and a top gap only at position 0, and cells in a
 * row get the wider inset on the grid's outer edges.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ad.recipes.RecipesHybridAdView
import com.dalnorix.icook.dish.modelview.DishFeedDishItemView
import com.dalnorix.icook.recipelist.modelview.StoryItemBase
import com.dalnorix.icook.utils.WoWoUtil

class FeedItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val verticalSpacing = WoWoUtil.dpToPx(22, view.context)
        val horizontalSpacing = WoWoUtil.dpToPx(11, view.context)
        val horizontalWideSpacing = WoWoUtil.dpToPx(24, view.context)
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val lookup = layoutManager.spanSizeLookup
        // Cleared before the type check, so views that are not applicable end up with no offsets
        // at all.
        outRect.setEmpty()
        val spanSize = lookup.getSpanSize(position)
        val spanCount = layoutManager.spanCount
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val applicable = view is StoryItemBase || view is DishFeedDishItemView || view is RecipesHybridAdView
        if (applicable) {
            // Full-width items return here, so the column rules below never touch them. Only
            // position 0 also gets verticalSpacing on top.
            if (spanSize == spanCount) {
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
                return
            }
            // With spanCount 3, spanIndex 0 gets 22dp/11dp, spanIndex 2 gets 11dp/22dp, and
            // spanIndex 1 falls to the last branch with 11dp on both sides. Every gutter is
            // therefore 22dp, the same as the outer edges.
            if (spanIndex == 0) {
                outRect.apply {
                    left = verticalSpacing
                    right = horizontalSpacing
                    bottom = horizontalWideSpacing
                }
            } else if (spanIndex == spanCount - 1) {
                outRect.apply {
                    left = horizontalSpacing
                    right = verticalSpacing
                    bottom = horizontalWideSpacing
                }
            } else {
                outRect.apply {
                    left = horizontalSpacing
                    right = horizontalSpacing
                    bottom = horizontalWideSpacing
                }
            }
        }
    }
}
