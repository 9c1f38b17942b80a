/*
 * Sets item offsets in a GridLayoutManager-backed RecyclerView by view class rather than by view
 * type. Recipe cards get column-based side margins and a fixed bottom gap. Story headers,
 * site-link views and the home ad view get only a top gap. Any other view gets no offsets because
 * outRect is cleared first.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ad.home.HomeAdViewModel
import com.dalnorix.icook.recipelist.modelview.RecipeItemView
import com.dalnorix.icook.recipelist.modelview.SiteLinksNonVipView
import com.dalnorix.icook.recipelist.modelview.SiteLinksVipView
import com.dalnorix.icook.recipelist.modelview.StoryHeaderView
import com.dalnorix.icook.utils.WoWoUtil

class FPv2ItemDecoration : RecyclerView.ItemDecoration() {
  private val outerSpacing = 16
  private val innerSpacing = 8
  private val bottomSpacing = 24

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    val layoutManager = parent.layoutManager as GridLayoutManager
    val lookup = layoutManager.spanSizeLookup
    outRect.setEmpty()
    val spanSize = lookup.getSpanSize(position)
    val spanCount = layoutManager.spanCount
    val spanIndex = lookup.getSpanIndex(position, spanCount)

    if (view is RecipeItemView) {
      when {
        // Full-width recipe cards are tested first, so a card spanning all columns never gets
        // outer margins even though its span index is 0.
        spanSize == spanCount -> {
          outRect.left = 0
          outRect.right = 0
          outRect.bottom = bottomSpacing
        }

        spanIndex == 0 -> {
          outRect.left = outerSpacing
          outRect.right = innerSpacing
          outRect.bottom = bottomSpacing
        }

        spanIndex == spanCount - 1 -> {
          outRect.left = innerSpacing
          outRect.right = outerSpacing
          outRect.bottom = bottomSpacing
        }

        else -> {
          outRect.right = innerSpacing
          outRect.left = innerSpacing
          outRect.bottom = bottomSpacing
        }
      }
    } else if (view is StoryHeaderView || view is SiteLinksNonVipView || view is SiteLinksVipView || view is HomeAdViewModel) {
      outRect.left = 0
      outRect.right = 0
      // Only this top gap goes through WoWoUtil.dpToPx; the other offsets in this class are used
      // as given.
      outRect.top = WoWoUtil.dpToPx(16, view.context)
    }
  }
}
