/*
 * Wraps an edit-button layout and forwards an edit click listener to its inner button, using a
 * binding that is created in onFinishInflate.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeDetailEditButtonBinding

class RecipeDetailEditButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelRecipeDetailEditButtonBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDetailEditButtonBinding.bind(this)
    }

    fun setBtnEditClick(clickListener: OnClickListener?) {
        // Passing null removes the listener; calling this before inflation finishes throws,
        // because binding is lateinit.
        binding.buttonView.setOnClickListener(clickListener)
    }
}
