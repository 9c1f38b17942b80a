/*
 * Forwards click handlers to the two buttons of the ingredient selection launcher layout. The
 * binding is made in onFinishInflate, so both setters work only after inflation; an earlier call
 * reads the uninitialized lateinit binding and throws.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeIngredientSelectorLauncherBinding

class RecipeDetailIngredientSelectionLauncherView : ConstraintLayout {
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    
    private lateinit var binding: ModelRecipeIngredientSelectorLauncherBinding
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeIngredientSelectorLauncherBinding.bind(this)
    }
    
    /**
     * A null listener removes any handler the button already had.
     */
    fun setOnBtnAddAllClickListener(listener: View.OnClickListener?) {
        binding.btnAddAll.setOnClickListener(listener)
    }
    
    fun setOnBtnShowClickListener(listener: View.OnClickListener?) {
        binding.btnShow.setOnClickListener(listener)
    }
    
}
