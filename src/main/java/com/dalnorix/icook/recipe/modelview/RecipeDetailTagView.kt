/*
 * Shows one recipe tag as text. setTag writes the label, and setBtnTagClick attaches a click
 * listener or, given null, removes it. Both go through the binding created in onFinishInflate, so
 * inflation must come first.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeTagBinding

class RecipeDetailTagView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelRecipeTagBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeTagBinding.bind(this)
    }

    fun setBtnTagClick(clickListener: View.OnClickListener?) {
        binding.textTag.setOnClickListener(clickListener)
    }

    fun setTag(tag: String) {
        binding.textTag.text = tag
    }
}
