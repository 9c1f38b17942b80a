/*
 * A list-row view that shows one ingredient category name, shows or hides a checked label, and
 * passes row taps to a supplied listener. The binding is only set in onFinishInflate, so every
 * setter must run after inflation.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelIngredientCategorySelectorItemBinding

class IngredientCategorySelectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelIngredientCategorySelectorItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelIngredientCategorySelectorItemBinding.bind(this)
    }

    fun setCategory(category: CharSequence?) {
        binding.textCategory.text = category
    }

    fun setIsChecked(isChecked: Boolean) {
        // GONE rather than INVISIBLE, so an unchecked row also frees the space the label took.
        binding.labelChecked.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    fun setItemClick(listener: OnClickListener?) {
        binding.itemView.setOnClickListener(listener)
    }

}
