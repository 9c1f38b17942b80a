/*
 * Handles taps on the like button. A guest is sent to login with the source recipe_like, and a
 * signed-in user toggles the like through the view model.
 */
package com.dalnorix.icook.recipe

import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.views.LikeButton

class RecipeDetailActivityLikeButtonListener(
    private val activity: RecipeDetailActivity,
) : LikeButton.LikeButtonClickListener {

    override fun onLikeButtonClick() {
        if (!activity.prefs.isLoggedIn) {
            SignInUpUtils.showLogin(activity, activity.supportFragmentManager, "recipe_like")
            // Returning here means a guest's tap never changes the like state.
            return
        }
        activity.recipeDetailVM.toggleLike(false)
    }
}
