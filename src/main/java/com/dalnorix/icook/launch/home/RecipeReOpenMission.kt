/*
 * Reopens the recipe screen for the recipe id kept in preferences, passing it as the "recipe_id"
 * extra with no opening animation.
 */
package com.dalnorix.icook.launch.home

import android.content.Context
import android.content.Intent
import com.dalnorix.icook.launch.SimpleConditionMission
import com.dalnorix.icook.recipe.RecipeTabPagerActivity

class RecipeReOpenMission(context: Context) : SimpleConditionMission(context) {

  override fun isConditionMet(): Boolean {
    val recipeId = prefDaemon.recipeId
    // An id of 0 fails the check; any other id, or null, passes.
    return recipeId == null || recipeId.toInt() != 0
  }

  override fun perform() {
    val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
      .setClass(context, RecipeTabPagerActivity::class.java)
    val recipeId: Int = prefDaemon.recipeId
    intent.putExtra("recipe_id", recipeId.toInt())
    context.startActivity(intent)
  }
}
