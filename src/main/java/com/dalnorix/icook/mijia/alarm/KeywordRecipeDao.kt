package com.dalnorix.icook.mijia.alarm

import androidx.room.Dao
import androidx.room.Query
import com.dalnorix.icook.search.KeywordRecipe

/**
 * Recipe search history: the latest 30 keywords, newest first.
 */
@Dao
interface KeywordRecipeDao {
    @Query("SELECT * FROM keyword_recipe ORDER BY last_used_time DESC LIMIT 30")
    fun retrieveList(): List<KeywordRecipe>

    @Query("DELETE FROM keyword_recipe")
    fun deleteList()

    // Inserts the keyword, or refreshes the last used time of one already stored.
    fun insert(keywordRecipe: KeywordRecipe)
}
