/*
 * A header that puts a hashtag into a template string from resources and shows the result, using
 * the binding made in onFinishInflate.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeHashtagHeaderBinding

class RecipeHashtagHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelRecipeHashtagHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeHashtagHeaderBinding.bind(this)
    }

    @ModelProp
    fun setHashTag(hashtag: String?) {
        // The template is read from resources on every call, so it follows the current
        // configuration. The formatting uses the default locale.
        val format = context.getString(R.string.text_recipe_hashtag_header)

        binding.textHashtagHeader.text = String.format(format, hashtag)
    }

}
