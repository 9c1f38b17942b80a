/*
 * Stores a keyword list and a nullable callback taking a String for other code to read. The
 * binding exists only after inflation, and reading keywords before it is assigned throws.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeRelatedKeywordsBinding

class RecipeDetailRelatedKeywordsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelRecipeRelatedKeywordsBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeRelatedKeywordsBinding.bind(this)
    }

    lateinit var keywords: List<String>

    var onKeywordClick: ((String) -> Unit)? = null

}
