package com.dalnorix.icook.item.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list spacing: every item but the first gets [spacing] pixels above it (8dp by default),
 * so the gap appears only between items.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int = (8 * Resources.getSystem().displayMetrics.density).toInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position > 0) spacing else 0
    }
}
