/*
 * Hosts the recipe detail tab bar. The binding comes from onFinishInflate, and its Epoxy model
 * assigns recipeDetailVM before the tabs are filled from it. setTabSelectedListener keeps at most
 * one listener by clearing all listeners before it adds the new one.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.dalnorix.icook.databinding.ModelRecipeTabLayoutBinding
import com.dalnorix.icook.recipe.RecipeDetailVM

class RecipeDetailTabLayoutView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeTabLayoutBinding

    lateinit var recipeDetailVM: RecipeDetailVM

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeTabLayoutBinding.bind(this)
    }

    /**
     * Replaces the listener set before; null leaves none.
     */
    fun setTabSelectedListener(listener: TabLayout.OnTabSelectedListener?) {
        // Clearing first also removes any listener that other code added to this TabLayout.
        binding.tabs.clearOnTabSelectedListeners()
        if (listener != null) {
            binding.tabs.addOnTabSelectedListener(listener)
        }
    }
}
