package com.dalnorix.icook.collections.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Recipes saved while not logged in; inserts go through the adapter in GuestSavedRecipeDao_Impl.
 */
@Dao
interface GuestSavedRecipeDao {
    @Query("SELECT recipe_id FROM guest_saved_recipes")
    fun getAllRecipeIds(): List<Int>

    @Query("SELECT * FROM guest_saved_recipes ORDER BY created_at DESC")
    fun getAllRecipes(): List<GuestSavedRecipe>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecipe(recipe: GuestSavedRecipe)

    @Query("DELETE FROM guest_saved_recipes WHERE recipe_id = :recipeId")
    fun deleteRecipe(recipeId: Int)

    /** Stamps the saved recipe's row with the time it was last saved (the guest list's order). */
    @Query("UPDATE guest_saved_recipes SET created_at = :savedAt WHERE recipe_id = :recipeId")
    fun updateSyncStatus(recipeId: Int, savedAt: Long = System.currentTimeMillis())

    @Query("DELETE FROM guest_saved_recipes")
    fun deleteAll()
}
