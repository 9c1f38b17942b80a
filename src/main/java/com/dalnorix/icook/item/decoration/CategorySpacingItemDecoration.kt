/*
 * Computes per-item offsets for a RecyclerView laid out by a GridLayoutManager, choosing them by
 * adapter view type, span size and span index. Hidden views and the two category layouts get no
 * offsets. Every other item gets column-based side margins, a fixed bottom gap, and a top gap when
 * it is in the first row of a grid with more than two spans.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R

class CategorySpacingItemDecoration : RecyclerView.ItemDecoration() {
  private val outerSpacing = 16
  private val innerSpacing = 8
  private val minSpanCountForTopSpacing = 2
  private val bottomSpacing = 24

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Checked before any position lookup, so a hidden view collapses to zero size even when it has
    // no adapter position.
    if (view is HideAbleView && view.isHidden) {
      outRect.bottom = 0
      outRect.top = 0
      outRect.left = 0
      outRect.right = 0
      return
    }

    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) {
      return
    }

    val layoutManager = parent.layoutManager as GridLayoutManager
    val lookup = layoutManager.spanSizeLookup
    outRect.setEmpty()
    val spanSize = lookup.getSpanSize(position)
    val spanCount = layoutManager.spanCount
    val spanIndex = lookup.getSpanIndex(position, spanCount)

    when (parent.adapter?.getItemViewType(position)) {
      R.layout.category_item_header -> {
        outRect.left = 0
        outRect.right = 0

      }

      R.layout.category_list_item -> {
        outRect.setEmpty()
      }

      else -> {
        if (position * spanSize < spanCount && spanCount > minSpanCountForTopSpacing) {
          outRect.top = outerSpacing
        }
        when {

          spanSize == spanCount -> {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = bottomSpacing
          }

          // Full-width items are matched first, so they never get column margins. With 3 spans,
          // column 0 gets 16 left and 8 right, column 2 gets 8 and 16, and column 1 gets 8 and 8,
          // so neighbours end up 16 apart.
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
  }
}
