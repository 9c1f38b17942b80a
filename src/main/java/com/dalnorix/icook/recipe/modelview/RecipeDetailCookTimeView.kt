/*
 * Custom ConstraintLayout that shows a recipe's cook time as HTML-formatted text, using a view
 * binding that is created once inflation finishes.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeCookTimeBinding

class RecipeDetailCookTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Stays unset until onFinishInflate runs, so calling setCookTime before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModelRecipeCookTimeBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeCookTimeBinding.bind(this)
    }

    fun setCookTime(cookTime: Int) {
        // 180 is shown with the "more than" wording
        if (cookTime == 180) {
            // Only exactly 180 takes this branch; 181 and above use the ordinary wording below,
            // with cookTime filled into the resource text by String.format.
            binding.textView.text = Html.fromHtml(
                    String.format(context.getString(R.string.text_recipe_time_more), cookTime))
        } else {
            binding.textView.text = Html.fromHtml(
                    String.format(context.getString(R.string.text_recipe_time), cookTime))
        }
    }
}
