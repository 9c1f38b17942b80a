/*
 * A small recipe item view whose recipe and showMetric arrive through Epoxy model property
 * setters, with the binding attached after inflation.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.databinding.ModelRecipeItemSmallBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.LikeStringUtils

class RecipeItemSmallView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeItemSmallBinding
    /**
     * Both lateinit properties throw if they are read before the model sets them.
     */
    @set:ModelProp
    lateinit var recipe: Recipe
    @set:ModelProp
    lateinit var showMetric: Optional<Boolean>
    /**
     * Created at construction with the view's context, before inflation has run.
     */
    val likeStringUtils = LikeStringUtils(context)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeItemSmallBinding.bind(this)
    }

}
