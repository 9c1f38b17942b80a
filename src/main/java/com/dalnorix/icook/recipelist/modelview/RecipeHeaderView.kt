/*
 * Shows a header title in a list row; the binding is attached only after inflation, so setTitle
 * works only on an inflated view.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.dalnorix.icook.databinding.ModelRecipeHeaderViewBinding

class RecipeHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeHeaderViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeHeaderViewBinding.bind(this)
    }

    /**
     * Exposed as an Epoxy model property, so the list sets the title each time it binds the row.
     */
    @ModelProp
    fun setTitle(title: String) {
        binding.textTitle.text = title
    }
}
