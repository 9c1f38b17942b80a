package com.dalnorix.icook.recipe.data

import androidx.room.Dao

/**
 * Room generates RecipeFollowHintDao_Impl as the implementation of this interface.
 */
@Dao
interface RecipeFollowHintDao
