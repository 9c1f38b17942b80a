package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeRelatedRecipesBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.RecipeDetailVM

/**
 * A custom view for the related recipes
 *
 * This view is used to show the recommended recipes to the user
 */
class RecipeDetailRelatedRecipesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Assigned in onFinishInflate. Reading it before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ModelRecipeRelatedRecipesBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeRelatedRecipesBinding.bind(this)
    }


    /**
     * Both are set by the model's bind before handlePostBind reads them. Reading them earlier
     * throws.
     */
    lateinit var recipes : List<Recipe>

    lateinit var recipeDetailVM: RecipeDetailVM

    companion object {
        const val DEFAULT_FLAGS : Int = 0
    }
}
