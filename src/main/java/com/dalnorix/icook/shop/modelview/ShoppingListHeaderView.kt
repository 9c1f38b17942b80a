/*
 * A section header for the shopping list that draws one of two looks, chosen by sortType. The
 * setters for cover, title, item count, expansion and sort type only store values. Nothing visible
 * changes until refreshHeader reads them, so callers set those fields first and call refreshHeader
 * last. setDescription and the click setters act on the binding right away instead.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListHeaderBinding
import com.dalnorix.icook.shop.data.getCategories
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.WoWoUtil

class ShoppingListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelShoppingListHeaderBinding
    private var cover: String? = null
    private var title: String? = null
    private var description: String? = null
    private var isExpanded: Boolean = false
    private var itemCount: Int = 0
    /**
     * The value -1 matches no branch in refreshHeader, so a header whose sort type was never set
     * keeps its inflated look.
     */
    private var sortType: Int = -1

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListHeaderBinding.bind(this)
    }

    fun refreshHeader() {
        when (sortType) {
            // grouped by shopping list: show the list's cover and title
            0 -> {
                binding.run {
                    imgCover.visibility = View.VISIBLE

                    if (cover.isNullOrBlank()) {
                        imgCover.setActualImageResource(R.drawable.cooklist_topimage_placeholder)
                        // Only the placeholder image gets a 4 dp corner radius, converted to
                        // pixels for this context; the loaded-image path leaves the radius as it
                        // is.
                        imgCover.setRoundedCornerRadius(WoWoUtil.dpToPx(4, context))
                    } else {
                        FrescoUtils.loadFullImage(imgCover, cover)
                    }

                    textHeaderTitle.text =
                        if (title.isNullOrBlank()) context.getString(R.string.shopping_list_default_header_list)
                        else title

                    btnActions.isClickable = true
                    btnActions.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_ellipsis_light_gray_20dp, 0, 0, 0
                    )
                }
            }
            // grouped by ingredient category: show the category name and item count
            1 -> {
                binding.run {
                    imgCover.visibility = View.GONE

                    // In this branch title holds a category key, not a list name; first throws
                    // NoSuchElementException when no entry from getCategories has a matching
                    // category.
                    val category = getCategories().first {
                        it.category == title
                    }
                    // Example: a category whose string resource reads Vegetables, with itemCount
                    // 3, gives the text "Vegetables (3)".
                    textHeaderTitle.text = context.getString(category.stringResId) +
                            " (" + itemCount + ")"

                    // Here the chevron only shows state. setOnClickListener marks a view
                    // clickable, so calling setBtnActionClick after refreshHeader makes the button
                    // clickable again.
                    btnActions.isClickable = false
                    if (isExpanded) {
                        btnActions.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.android_chevronup_gray_12dp, 0, 0, 0
                        )
                    } else {
                        btnActions.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.android_chevrondown_gray_12dp, 0, 0, 0
                        )
                    }
                }
            }
        }
    }

    fun setBtnActionClick(clickListener: OnClickListener?) {
        binding.btnActions.setOnClickListener(clickListener)
    }

    fun setCover(cover: String?) {
        this.cover = cover
    }

    fun setDescription(description: String?) {
        this.description = description
        // A null or blank description hides the whole description block, together with the click
        // area set by setItemDescriptionClick.
        if (description.isNullOrBlank()) {
            binding.layoutHeaderDescription.visibility = View.GONE
        } else {
            binding.layoutHeaderDescription.visibility = View.VISIBLE
        }
    }

    fun setIsExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setItemDescriptionClick(clickListener: OnClickListener?) {
        binding.layoutHeaderDescription.setOnClickListener(clickListener)
    }

    fun setItemTitleClick(clickListener: OnClickListener?) {
        binding.headerView.setOnClickListener(clickListener)
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setTitle(title: String?) {
        this.title = title
    }

}
