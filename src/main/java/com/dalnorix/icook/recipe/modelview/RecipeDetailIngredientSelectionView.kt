/*
 * Holds one selectable ingredient's name, quantity and checked flag.
 * RecipeDetailIngredientSelectionViewModel_ writes these in bind and reads them back in
 * handlePostBind to set the checkbox and the row text.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeIngredientSelectionBinding

class RecipeDetailIngredientSelectionView : ConstraintLayout {
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    
    lateinit var ingredientName: String
    lateinit var ingredientQuantity: String
    var checked = false
        private set
    lateinit var binding: ModelRecipeIngredientSelectionBinding
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeIngredientSelectionBinding.bind(this)
    }
    
    /**
     * This only stores the flag and leaves the checkbox widget alone; the widget changes when
     * handlePostBind copies this value into it.
     */
    fun setIsChecked(isChecked: Boolean) {
        checked = isChecked
    }
    
    fun setItemClick(listener: View.OnClickListener?) {
        binding.selectionView.setOnClickListener(listener)
    }
}
