package com.dalnorix.icook.mijia.alarm

import androidx.room.Dao
import androidx.room.Query
import com.dalnorix.icook.search.KeywordIngredient

/**
 * Ingredient search history.
 */
@Dao
interface KeywordIngredientDao {
    @Query("SELECT title FROM keyword_ingredient WHERE sticky = 1 ORDER BY last_used_time")
    fun retrieveKeywordList(): List<String>

    // The whole history, oldest first.
    @Query("SELECT * FROM keyword_ingredient ORDER BY last_used_time")
    fun retrieveList(): List<KeywordIngredient>

    @Query("DELETE FROM keyword_ingredient")
    fun deleteList()

    // Inserts new keywords and refreshes those already stored.
    fun insertList(keywords: List<KeywordIngredient>)
}
