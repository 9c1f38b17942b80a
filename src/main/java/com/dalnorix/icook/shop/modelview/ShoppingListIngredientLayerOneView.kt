/*
 * A shopping-list ingredient row that draws its check state, expandability, sort type and quantity
 * in one pass. The setters only store values. refreshViews then reads all of them and updates the
 * checkbox, action icon, list-title line, background, strike-through and formatted text, so
 * ingredientName and the other fields must be set before it runs. The click setters attach
 * listeners straight to the bound views. An expandable row shows a chevron and leaves out the
 * quantity, while a non-expandable row shows the quantity next to an ellipsis icon with a disabled
 * checkbox.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListIngredientLayerOneBinding

class ShoppingListIngredientLayerOneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public and lateinit, and refreshViews reads it, so it must be assigned before the first
     * refresh or the read throws UninitializedPropertyAccessException.
     */
    lateinit var ingredientName: String
    private var ingredientQuantity: String? = null
    private var shoppingListTitle: String? = null
    private var sortType: Int = -1
    private var isChecked: Boolean = false
    private var isExpandable: Boolean = false
    private var isExpanded: Boolean = false

    private lateinit var binding: ModelShoppingListIngredientLayerOneBinding

    fun refreshViews() {

        binding.checkboxIsPurchased.isChecked = isChecked

        // A disabled checkbox does not perform clicks, so on non-expandable rows the listener from
        // setCheckBoxClick never fires.
        if (!isExpandable) {
            binding.checkboxIsPurchased.isClickable = false
            binding.checkboxIsPurchased.isEnabled = false

            binding.btnActions.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_ellipsis_light_gray_20dp, 0, 0, 0
            )
        } else {
            binding.checkboxIsPurchased.isClickable = true
            binding.checkboxIsPurchased.isEnabled = true

            if (isExpanded) {
                binding.btnActions.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.android_chevronup_gray_12dp, 0, 0, 0
                )
            } else {
                binding.btnActions.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.android_chevrondown_gray_12dp, 0, 0, 0
                )
            }
        }

        // when grouped by ingredient category, show the shopping list the item belongs to
        if (sortType == 1 &&
            !shoppingListTitle.isNullOrBlank()){
            binding.textShoppingListTitle.text = shoppingListTitle
            binding.textShoppingListTitle.visibility = View.VISIBLE
        } else {
            binding.textShoppingListTitle.visibility = View.GONE
        }

        if (isChecked) {
            binding.ingredientCardBackground.setBackgroundColor(
                ContextCompat.getColor(context, R.color.ic_light_gray_color_a10)
            )

            // OR sets only the strike-through bit and keeps the other paint flags. The unchecked
            // branch clears just that bit with AND of its inverse, which is needed because the
            // same view can be refreshed from checked to unchecked.
            binding.textIngredientInformation.paintFlags =
                binding.textIngredientInformation.paintFlags or
                        STRIKE_THRU_TEXT_FLAG

            if (isExpandable) {
                // An empty string fills the quantity slot of the format, so expandable rows show
                // the name alone.
                val formattedCarInfo = String.format(
                    context.getString(R.string.shopping_ingredient_information_selected),
                    ingredientName,
                    ""
                )
                // Name and quantity go into the resource string before the HTML is parsed, so any
                // markup-like characters in them are parsed as well.
                binding.textIngredientInformation.text = HtmlCompat.fromHtml(
                    formattedCarInfo, HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            } else {
                // If setIngredientQuantity was never called, ingredientQuantity is still null and
                // String.format writes the word null.
                val formattedCarInfo = String.format(
                    context.getString(R.string.shopping_ingredient_information_selected),
                    ingredientName,
                    ingredientQuantity
                )
                binding.textIngredientInformation.text = HtmlCompat.fromHtml(
                    formattedCarInfo, HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        } else {
            // Unchecked rows get a white card background, which replaces the gray one a checked
            // refresh may have set.
            binding.ingredientCardBackground.setBackgroundColor(
                ContextCompat.getColor(context, R.color.ic_white_color)
            )

            binding.textIngredientInformation.paintFlags =
                binding.textIngredientInformation.paintFlags and
                        STRIKE_THRU_TEXT_FLAG.inv()

            if (isExpandable) {
                val formattedCarInfo = String.format(
                    context.getString(R.string.shopping_ingredient_information),
                    ingredientName,
                    ""
                )
                binding.textIngredientInformation.text = HtmlCompat.fromHtml(
                    formattedCarInfo, HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            } else {
                val formattedCarInfo = String.format(
                    context.getString(R.string.shopping_ingredient_information),
                    ingredientName,
                    ingredientQuantity
                )
                binding.textIngredientInformation.text = HtmlCompat.fromHtml(
                    formattedCarInfo, HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListIngredientLayerOneBinding.bind(this)
    }

    fun setBtnActionClick(listener: OnClickListener?) {
        binding.btnActions.setOnClickListener(listener)
    }

    fun setCheckBoxClick(listener: OnClickListener?) {
        binding.checkboxIsPurchased.setOnClickListener(listener)
    }

    fun setIngredientQuantity(ingredientQuantity: String?) {
        // Null and blank input are both stored as an empty string; for example "  " becomes "", so
        // the formatted text shows no quantity.
        this.ingredientQuantity = if (ingredientQuantity.isNullOrBlank()) {
            ""
        } else {
            ingredientQuantity
        }
    }

    fun setIsChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    fun setIsExpandable(isExpandable: Boolean) {
        this.isExpandable = isExpandable
    }

    fun setIsExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    /**
     * This listener is on the itemView child, separate from the checkbox and action-button
     * listeners set by the other click setters.
     */
    fun setItemClick(listener: OnClickListener?) {
        binding.itemView.setOnClickListener(listener)
    }

    fun setShoppingListTitle(shoppingListTitle: String?) {
        this.shoppingListTitle = shoppingListTitle
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

}
