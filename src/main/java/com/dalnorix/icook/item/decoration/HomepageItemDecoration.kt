/*
 * Spaces the featured homepage list by view class. Story cells follow the span rule used by the
 * other grid decorations. The search bar, onboarding banner, story header and ad views each get
 * fixed insets. Any other view keeps the empty rect. The dp values are converted on every call
 * using the view's context.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ad.home.HomeAdViewModel
import com.dalnorix.icook.ad.recipes.RecipesHybridAdView
import com.dalnorix.icook.recipelist.modelview.OnboardingBannerView
import com.dalnorix.icook.recipelist.modelview.SearchBarView
import com.dalnorix.icook.recipelist.modelview.StoryHeaderView
import com.dalnorix.icook.recipelist.modelview.StoryItemBase
import com.dalnorix.icook.utils.WoWoUtil

/**
 * 精選頁的 Decoration
 */
class HomepageItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val verticalSpacing = WoWoUtil.dpToPx(22, view.context)
        val horizontalSpacing = WoWoUtil.dpToPx(11, view.context)
        val horizontalWideSpacing = WoWoUtil.dpToPx(24, view.context)
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val lookup = layoutManager.spanSizeLookup
        // Cleared so unmatched views get zero offsets, and sides a branch does not set stay 0.
        outRect.setEmpty()
        val spanSize = lookup.getSpanSize(position)
        val spanCount = layoutManager.spanCount
        val spanIndex = lookup.getSpanIndex(position, spanCount)

        // Unlike the other grid decorations, full-width story items get no top inset even at
        // position 0. Vertical separation comes only from the 24dp bottom.
        if (view is StoryItemBase) {
            when {
                spanSize == spanCount -> {
                    outRect.apply {
                        left = verticalSpacing
                        right = verticalSpacing
                        bottom = horizontalWideSpacing
                    }
                }
                // With spanCount 2, the first column gets 22dp/11dp and the last 11dp/22dp, so the
                // 22dp gutter matches the outer edges.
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
        } else if (view is SearchBarView) {
            // The search bar gets 24dp above and 16dp below.
            outRect.apply {
                top = horizontalWideSpacing
                left = verticalSpacing
                right = verticalSpacing
                bottom = WoWoUtil.dpToPx(16, view.context)
            }
        } else if (view is OnboardingBannerView) {
            // The banner gets 16dp on top and nothing below, so the gap after it comes from the
            // next item's own top inset, if any.
            outRect.apply {
                top = WoWoUtil.dpToPx(16, view.context)
                left = verticalSpacing
                right = verticalSpacing
            }
        } else if (view is StoryHeaderView) {
            // Only side insets here, so the header sits directly on the stories that follow it.
            outRect.apply {
                left = verticalSpacing
                right = verticalSpacing
            }
        } else if (view is RecipesHybridAdView || view is HomeAdViewModel) {
            outRect.apply {
                left = verticalSpacing
                right = verticalSpacing
                bottom = horizontalWideSpacing
            }
        }
    }
}
