/*
 * Gives item offsets in a GridLayoutManager-backed RecyclerView from span size and span index
 * alone: column-based side margins, a fixed bottom gap and a top gap on the first row. Ad cards
 * whose ad type is NO_AD get zero offsets and skip the span lookups.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.BaseAdCardView

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
  private val outerSpacing = 16
  private val bottomSpacing = 24
  private val innerSpacing = 8
  private val minSpanCountForTopSpacing = 2

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (view is HideAbleView && (view as BaseAdCardView).adWrapV3.adType == AdWrapV3.AdType.NO_AD) {
      outRect.bottom = 0
      outRect.top = 0
      outRect.left = 0
      outRect.right = 0
      return
    }
    val position = parent.getChildAdapterPosition(view)
    val layoutManager = parent.layoutManager as GridLayoutManager
    val lookup = layoutManager.spanSizeLookup

    // Cleared so any side not set below ends at zero.
    outRect.setEmpty()

    val spanSize = lookup.getSpanSize(position)
    val spanCount = layoutManager.spanCount
    val spanIndex = lookup.getSpanIndex(position, spanCount)

    // The top gap marks the first row: with 3 spans and span size 1, positions 0, 1 and 2 pass (0,
    // 1, 2 < 3) and position 3 fails; with 2 or fewer spans no item gets it.
    if (position * spanSize < spanCount && spanCount > minSpanCountForTopSpacing) {
      outRect.top = outerSpacing
    }

    when {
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
  }
}
