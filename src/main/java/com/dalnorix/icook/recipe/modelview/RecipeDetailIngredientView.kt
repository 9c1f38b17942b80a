/*
 * Row view for one recipe ingredient, with a clickable card and an add-to-shopping button. It
 * stores the name and quantity for RecipeDetailIngredientViewModel_ to render in handlePostBind,
 * and passes click handlers to the bound widgets.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeIngredientBinding

class RecipeDetailIngredientView : ConstraintLayout {
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    
    lateinit var ingredientName: String
    lateinit var ingredientQuantity: String
    lateinit var binding: ModelRecipeIngredientBinding
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeIngredientBinding.bind(this)
    }
    
    /**
     * Like the card setter, this needs the binding made in onFinishInflate; a null listener
     * removes the handler.
     */
    fun setOnBtnAddToShoppingClickListener(listener: View.OnClickListener?) {
        binding.btnAddToShopping.setOnClickListener(listener)
    }
    
    fun setBtnCardClick(listener: View.OnClickListener?) {
        binding.ingredientView.setOnClickListener(listener)
    }
}
