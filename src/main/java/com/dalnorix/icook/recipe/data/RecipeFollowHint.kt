/*
 * Room entity for the browsing_history table: each row records when a recipe was viewed, its id
 * and its author's username, keyed by view time.
 */
package com.dalnorix.icook.recipe.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "browsing_history")
class RecipeFollowHint(
    @PrimaryKey
    @ColumnInfo(name = "time")
    val time:Date,

    @ColumnInfo(name = "recipe_id")
    val recipeId: Int,

    @ColumnInfo(name = "author_username")
    val authorName:String,
) {

    // Hints are identified by the time they were recorded only.
    override fun equals(other: Any?): Boolean {
        // Equality and hash use only time, matching the primary key, so hints for different
        // recipes recorded at the same Date are equal.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecipeFollowHint
        return time == other.time
    }

    override fun hashCode(): Int = time.hashCode()

    override fun toString(): String =
        "RecipeFollowHint(time=$time, recipeId=$recipeId, authorName=$authorName)"
}
