/*
 * Shows one text label in the recipe detail list. The binding is created in onFinishInflate, so
 * setLabel works only after inflation.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeLabelBinding

class RecipeDetailLabelView : ConstraintLayout {
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    
    private lateinit var binding: ModelRecipeLabelBinding
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeLabelBinding.bind(this)
    }
    
    /**
     * A null label leaves the text empty.
     */
    fun setLabel(label: CharSequence?) {
        binding.textLabel.text = label
    }
}
