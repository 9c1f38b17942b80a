/*
 * Sets search list spacing by adapter view type. Button and explore recipe items are given
 * two-column insets by the parity of their adapter position. Text and homepage tag items get no
 * offsets. Any other type, including a null type when there is no adapter, gets 16 on both sides.
 * Values are raw pixels written straight into outRect, with no dp conversion.
 */
package com.dalnorix.icook.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R

/**
 * Sets the item spacing of the search list by the item's view type.
 */
class SearchSpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position leaves outRect as passed in.
        if (-1 == position) return

        outRect.setEmpty()

        val viewType = parent.adapter?.getItemViewType(position)

        when (viewType) {
            // Buttons start with 16 below. Position 0 then replaces this with 16 on top and on
            // both sides and nothing below.
            R.layout.button_model -> {
                outRect.apply {
                    top = 0
                    bottom = 16
                }
                when {
                    position == 0 -> {
                        outRect.apply {
                            left = 16
                            right = 16
                            top = 16
                            bottom = 0
                        }
                    }
                    // Parity of the adapter position decides the column. Position 4 gets left 16
                    // and right 8; position 5 gets left 8 and right 16, so the gutter between them
                    // is 16.
                    position % 2 == 0 -> {
                        outRect.apply {
                            left = 16
                            right = 8
                        }
                    }
                    position % 2 == 1 -> {
                        outRect.apply {
                            left = 8
                            right = 16
                        }
                    }
                }
            }
            R.layout.text_model -> {
                // text model doesn't around paddings
                outRect.apply {
                    left = 0
                    right = 0
                    top = 0
                    bottom = 0
                }
            }
            R.layout.homepage_tag -> {
                // homepage tag doesn't around paddings
                outRect.apply {
                    left = 0
                    right = 0
                    top = 0
                    bottom = 0
                }
            }
            // Each explore recipe item gets 16 above and nothing below.
            R.layout.model_recipe_item_explore_video, R.layout.model_recipe_item_explore_image -> {
                outRect.apply {
                    top = 16
                    bottom = 0
                }
                when {
                    // Position 0 gets the same insets as the other even positions, 16 left and 8
                    // right.
                    position == 0 -> {
                        outRect.apply {
                            left = 16
                            right = 8
                        }
                    }
                    position % 2 == 0 -> {
                        outRect.apply {
                            left = 16
                            right = 8
                        }
                    }
                    position % 2 == 1 -> {
                        outRect.apply {
                            left = 8
                            right = 16
                        }
                    }
                }
            }
            else -> {
                outRect.apply {
                    left = 16
                    right = 16
                    top = 0
                    bottom = 0
                }
            }
        }
    }
}
