/*
 * A single shopping list ingredient row: callers store state through the setters, then call
 * updateView to push it into the bound child views. The binding only exists after onFinishInflate,
 * so updateView and both click setters must run after inflation, and ingredientName must be
 * assigned first. A checked row gets a ticked checkbox, the selected text format, a gray
 * background and strike-through text. An unchecked row gets the plain format, white and no
 * strike-through.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListIngredientLayerTwoBinding

class ShoppingListIngredientLayerTwoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Bound to this view's own children in onFinishInflate, not inflated here.
     */
    private lateinit var binding: ModelShoppingListIngredientLayerTwoBinding

    lateinit var ingredientName: String
    private var ingredientQuantity: String? = null
    private var shoppingListTitle: String? = null
    private var isChecked: Boolean = false
    /**
     * Only the value 1 lets the shopping list title show; the default -1 hides it.
     */
    private var sortType: Int = -1

    fun setIngredientQuantity(ingredientQuantity: String?) {
        // Null or blank input, such as "  ", is stored as an empty string, so the quantity slot in
        // the formatted text stays empty.
        this.ingredientQuantity = if (ingredientQuantity.isNullOrBlank()) "" else ingredientQuantity
    }

    fun setShoppingListTitle(shoppingListTitle: String?) {
        this.shoppingListTitle = shoppingListTitle
    }

    fun setIsChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListIngredientLayerTwoBinding.bind(this)
    }

    fun updateView(){

        binding.checkboxIsPurchased.isChecked = isChecked

        // The title shows only for sortType 1 with a non-blank title; otherwise it is GONE and
        // takes no space.
        if (sortType == 1 && !shoppingListTitle.isNullOrBlank()) {
            binding.textShoppingListTitle.text = shoppingListTitle
            binding.textShoppingListTitle.visibility = View.VISIBLE
        } else {
            binding.textShoppingListTitle.visibility = View.GONE
        }

        if (isChecked) {
            binding.textIngredientInformation.text = HtmlCompat.fromHtml(String.format(context.getString(R.string.shopping_ingredient_information_selected), ingredientName, ingredientQuantity), HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.ingredientCardBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.ic_light_gray_color_a10))
            // OR adds the strike-through bit and keeps every other paint flag.
            binding.textIngredientInformation.paintFlags = binding.textIngredientInformation.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.textIngredientInformation.text = HtmlCompat.fromHtml(String.format(context.getString(R.string.shopping_ingredient_information), ingredientName, ingredientQuantity), HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.ingredientCardBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.ic_white_color))
            // AND with the inverted bit clears only strike-through, so a row that was set checked
            // earlier loses it while its other flags stay.
            binding.textIngredientInformation.paintFlags = binding.textIngredientInformation.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    fun setBtnActionClick(click: OnClickListener?) {
        binding.btnActions.setOnClickListener(click)
    }

    fun setItemClick(click: OnClickListener?) {
        binding.itemView.setOnClickListener(click)
    }
}
