/*
 * Callback that receives a recipe preview together with a NEXT or PREVIOUS direction.
 */
package com.dalnorix.icook.recipelist

interface RecipeNavigationClickListener {
    fun onRecipeNavigate(recipePreview: RecipePreview, type: NavigationType)

    enum class NavigationType {
        NEXT,
        PREVIOUS
    }
}
