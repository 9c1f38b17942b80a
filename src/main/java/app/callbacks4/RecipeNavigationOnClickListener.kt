/*
 * Forwards a click to the listener with the neighbouring recipe preview held by the navigation
 * view, picking previous or next by kind, and ignores the click when that neighbour is absent or
 * no listener was given.
 */
package app.callbacks4

import android.view.View
import com.dalnorix.icook.recipe.modelview.RecipeNavigationView
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener
import com.dalnorix.icook.recipelist.RecipePreview

/**
 * Click listener for RecipeNavigationView previous/next buttons.
 * kind 0: previous click
 * other kinds: next click
 */
class RecipeNavigationOnClickListener(private val navigationView: RecipeNavigationView, private val listener: RecipeNavigationClickListener?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Both checks must pass, so an empty Optional or a null listener makes the click do
            // nothing.
            0 -> if (navigationView.recipePreviousOpt.isPresent && listener != null) {
                // The stored value is cast to RecipePreview, so any other type throws
                // ClassCastException here.
                listener.onRecipeNavigate(navigationView.recipePreviousOpt.get() as RecipePreview, RecipeNavigationClickListener.NavigationType.PREVIOUS)
            }
            else -> if (navigationView.recipeNextOpt.isPresent && listener != null) {
                listener.onRecipeNavigate(navigationView.recipeNextOpt.get() as RecipePreview, RecipeNavigationClickListener.NavigationType.NEXT)
            }
        }
    }
}
