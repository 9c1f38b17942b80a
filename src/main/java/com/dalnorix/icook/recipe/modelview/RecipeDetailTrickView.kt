/*
 * Shows a recipe tip. setTrickContent puts the text into the description view and then makes its
 * URLs clickable, which requires the view's context to be an Activity. The binding comes from
 * onFinishInflate, so inflation must happen before any call.
 */
package com.dalnorix.icook.recipe.modelview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalnorix.icook.databinding.ModelRecipeTrickBinding
import com.dalnorix.icook.utils.ICookUtils

class RecipeDetailTrickView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeTrickBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeTrickBinding.bind(this)
    }

    fun setTrickContent(trickContent: CharSequence) {
        binding.textTrickDescription.text = trickContent
        ICookUtils.linkifyUrls(binding.textTrickDescription, context as Activity)
    }
}
