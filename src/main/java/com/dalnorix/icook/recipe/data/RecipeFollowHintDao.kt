package com.dalnorix.icook.recipe.data

import androidx.room.Dao
import androidx.room.Query

/**
 * Room generates RecipeFollowHintDao_Impl as the implementation of this interface.
 */
@Dao
interface RecipeFollowHintDao {
    // Keeps one row per recipe: rows of the same recipe are deleted before the hint is stored.
    fun insert(hint: RecipeFollowHint)

    // Counts the author's other recipes in the browsing history.
    @Query("SELECT COUNT(*) FROM browsing_history WHERE author_username = :username AND recipe_id != :recipeId")
    fun getShowCountFollowupHint(username: String, recipeId: Int): Int
}
