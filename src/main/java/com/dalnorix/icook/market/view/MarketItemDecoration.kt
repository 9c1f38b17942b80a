/*
 * Sets RecyclerView item offsets by view type: count headers get spacing above, left and below,
 * while product cards get left and right insets that depend on the column each card reports
 * through isLeft.
 */
package com.dalnorix.icook.market.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarketItemDecoration(private val gap: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view is MarketProductCountView) {
            outRect.top = spacing
            outRect.left = spacing
            outRect.bottom = spacing
        }

        if (view is MarketProductView) {
            if (view.isLeft.get()) {
                // card on the left
                outRect.left = spacing - gap
                // Example: spacing 16 and gap 2 give this card a left offset of 14 and a right
                // offset of 10.
                outRect.right = spacing - gap * 3
            } else {
                // card on the right
                outRect.right = spacing - gap
                outRect.left = spacing - gap * 3
            }
        }
    }
}
