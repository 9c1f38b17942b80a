/*
 * Holds a recipe name and four optional counts that other code assigns, plus a helper that turns
 * one count into styled text or hides its view. Assigning the fields changes nothing on screen by
 * itself. The binding is created in onFinishInflate, so the click setters and showHighlightCount
 * may run only after inflation.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeNameAndMetadataBinding
import com.dalnorix.icook.utils.ICookUtils

class RecipeDetailNameAndMetadataView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelRecipeNameAndMetadataBinding

    lateinit var recipeName: String

    var favoriteCount: Int? = null

    var saveCount: Int? = null

    var commentCount: Int? = null

    var viewCount: Int? = null

    // Shows the formatted count in the given view, or hides the view when there is no count.
    fun showHighlightCount(view: TextView, count: Int?, @StringRes resId: Int) {
        when {
            // Zero is treated like a missing count, so a recipe with 0 comments hides that line.
            count == null || count == 0 -> view.visibility = View.GONE
            else -> Html.fromHtml(context.getString(resId, ICookUtils.formatCount(context, count)), Html.FROM_HTML_MODE_COMPACT).let {
                view.visibility = View.VISIBLE
                view.text = it
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeNameAndMetadataBinding.bind(this)
    }

    fun setOnBtnShareClick(listener: OnClickListener?) {
        binding.btnShareWithText.setOnClickListener(listener)
    }

    fun setOnCommentCountClick(listener: OnClickListener?) {
        binding.textRecipeMetadataCommentCount.setOnClickListener(listener)
    }

    fun setOnLikeCountClick(listener: OnClickListener?) {
        binding.textRecipeMetadataLikeCount.setOnClickListener(listener)
    }
}
