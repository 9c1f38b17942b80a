/*
 * Shows the title of one ingredient group through a view binding created once inflation finishes.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeDetailIngredientGroupHeaderBinding

class RecipeDetailIngredientGroupHeaderView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private lateinit var binding: ModelRecipeDetailIngredientGroupHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDetailIngredientGroupHeaderBinding.bind(this)
    }

    /**
     * Needs onFinishInflate to have run first; before that the lateinit binding is unset and
     * access throws.
     */
    fun setGroup(group: CharSequence) {
        binding.textIngredientGroupHeader.text = group
    }
}
