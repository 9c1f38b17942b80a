/*
 * Holds the related-recipes layout for a detail screen and builds its view binding by hand once
 * inflation finishes. onFinishInflate looks up the two row containers and four recipe item views,
 * throwing NullPointerException with the missing id's name. It wraps each item in its own item
 * binding. recipes and recipeDetailVM are lateinit and are filled in by the Epoxy model's bind
 * before its handlePostBind reads them.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeRelatedRecipeItemBinding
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
     * Set only in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ModelRecipeRelatedRecipesBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The result is discarded; the lookup only makes inflation fail when layout_row_first is
        // absent.
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_row_first)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.layout_row_first)}")
        val rowSecond = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_row_second)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.layout_row_second)}")
        // viewId is reused for each item lookup, and each item binding is made before the variable
        // is reassigned.
        var viewId : View = ViewBindings.findChildViewById<View>(this, R.id.recipe_item_first)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.recipe_item_first)}")
        val first : ModelRecipeRelatedRecipeItemBinding = ModelRecipeRelatedRecipeItemBinding.bind(viewId)
        viewId = ViewBindings.findChildViewById<View>(this, R.id.recipe_item_fourth)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.recipe_item_fourth)}")
        val fourth : ModelRecipeRelatedRecipeItemBinding = ModelRecipeRelatedRecipeItemBinding.bind(viewId)
        viewId = ViewBindings.findChildViewById<View>(this, R.id.recipe_item_second)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.recipe_item_second)}")
        val second : ModelRecipeRelatedRecipeItemBinding = ModelRecipeRelatedRecipeItemBinding.bind(viewId)
        viewId = ViewBindings.findChildViewById<View>(this, R.id.recipe_item_third)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.recipe_item_third)}")
        // Arguments are positional, in the order rowSecond, first, fourth, second, third, so each
        // must sit where the binding class's constructor expects that view.
        binding = ModelRecipeRelatedRecipesBinding(this, rowSecond, first, fourth, second, ModelRecipeRelatedRecipeItemBinding.bind(viewId))
    }


    /**
     * Reading recipes before a model has bound it throws, so handlePostBind depends on bind
     * running first.
     */
    lateinit var recipes : List<Recipe>

    lateinit var recipeDetailVM: RecipeDetailVM

    companion object {
        const val DEFAULT_FLAGS : Int = 0
    }
}
