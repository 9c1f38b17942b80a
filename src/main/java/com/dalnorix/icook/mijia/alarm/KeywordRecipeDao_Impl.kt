package com.dalnorix.icook.mijia.alarm

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.dalnorix.icook.search.KeywordRecipe

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class KeywordRecipeDao_Impl(
    __db: RoomDatabase,
) : KeywordRecipeDao {
    public val __db: RoomDatabase

    private val __insertAdapterOfKeywordRecipe: EntityInsertAdapter<KeywordRecipe>

    private val __updateAdapterOfKeywordRecipe: EntityDeleteOrUpdateAdapter<KeywordRecipe>

    init {
        this.__db = __db
        this.__insertAdapterOfKeywordRecipe = object : EntityInsertAdapter<KeywordRecipe>() {
            // A row that breaks a constraint is skipped without error, and the existing row stays.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `keyword_recipe` (`title`,`last_used_time`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: KeywordRecipe) {
                statement.bindText(1, entity.title)
                // The time is stored as epoch milliseconds from getTime().
                statement.bindLong(2, entity.lastUsedTime.getTime())
            }
        }
        this.__updateAdapterOfKeywordRecipe = object : EntityDeleteOrUpdateAdapter<KeywordRecipe>() {
            protected override fun createQuery(): String = "UPDATE OR IGNORE `keyword_recipe` SET `title` = ?,`last_used_time` = ? WHERE `title` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: KeywordRecipe) {
                val _tmpTitle: String = entity.title
                statement.bindText(1, _tmpTitle)
                statement.bindLong(2, entity.lastUsedTime.getTime())
                // The title from SET is reused in WHERE, so the matched row keeps its title and
                // only last_used_time changes.
                statement.bindText(3, _tmpTitle)
            }
        }
    }
}
