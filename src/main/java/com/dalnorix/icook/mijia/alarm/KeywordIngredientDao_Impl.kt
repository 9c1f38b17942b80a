/*
 * Room-backed implementation of KeywordIngredientDao over the keyword_ingredient table. Reads run
 * through performBlocking on read-only connections outside a transaction and writes inside a
 * transaction, blocking the calling thread until done. Dates are stored as epoch milliseconds and
 * sticky as 1 or 0. insertList passes this instance and the list to KeywordIngredientLambda.
 */
package com.dalnorix.icook.mijia.alarm

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.keyword.KeywordIngredientLambda
import com.dalnorix.icook.search.KeywordIngredient
import java.util.Date

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class KeywordIngredientDao_Impl(
    __db: RoomDatabase,
) : KeywordIngredientDao {
    public val __db: RoomDatabase

    /**
     * Internal rather than private, so code in the same module holding this instance can reach
     * both adapters.
     */
    internal val __insertAdapterOfKeywordIngredient: EntityInsertAdapter<KeywordIngredient>

    internal val __updateAdapterOfKeywordIngredient: EntityDeleteOrUpdateAdapter<KeywordIngredient>

    init {
        this.__db = __db
        this.__insertAdapterOfKeywordIngredient = object : EntityInsertAdapter<KeywordIngredient>() {
            // OR IGNORE makes a row that breaks a table constraint be skipped rather than abort
            // the statement.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `keyword_ingredient` (`title`,`last_used_time`,`sticky`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: KeywordIngredient) {
                statement.bindText(1, entity.title)
                statement.bindLong(2, entity.lastUsedTime.getTime())
                val _tmp: Int = if (entity.isSticky) 1 else 0
                statement.bindLong(3, _tmp.toLong())
            }
        }
        this.__updateAdapterOfKeywordIngredient = object : EntityDeleteOrUpdateAdapter<KeywordIngredient>() {
            // The title is bound both as the new value and as the WHERE key, so it never changes;
            // only last_used_time and sticky are refreshed, and a title not yet stored matches no
            // row.
            protected override fun createQuery(): String = "UPDATE OR IGNORE `keyword_ingredient` SET `title` = ?,`last_used_time` = ?,`sticky` = ? WHERE `title` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: KeywordIngredient) {
                val _tmpTitle: String = entity.title
                statement.bindText(1, _tmpTitle)
                statement.bindLong(2, entity.lastUsedTime.getTime())
                val _tmp: Int = if (entity.isSticky) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, _tmpTitle)
            }
        }
    }

    public override fun insertList(keywords: List<KeywordIngredient>) {
        performBlocking(__db, false, true, KeywordIngredientLambda(this, keywords, 0))
    }

    public override fun retrieveKeywordList(): List<String> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT title FROM keyword_ingredient WHERE sticky = 1 ORDER BY last_used_time")
        try {
            val _result = mutableListOf<String>()
            while (_stmt.step()) {
                _result.add(_stmt.getText(0))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override fun retrieveList(): List<KeywordIngredient> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM keyword_ingredient ORDER BY last_used_time")
        try {
            // SELECT * leaves the column order to the schema, so indices are looked up by name,
            // and a missing column throws.
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfLastUsedTime = getColumnIndexOrThrow(_stmt, "last_used_time")
            val _columnIndexOfIsSticky = getColumnIndexOrThrow(_stmt, "sticky")
            val _result = mutableListOf<KeywordIngredient>()
            while (_stmt.step()) {
                // Any nonzero sticky value reads as true, matching the 1 the adapters write.
                _result.add(KeywordIngredient(_stmt.getText(_columnIndexOfTitle),
                    Date(_stmt.getLong(_columnIndexOfLastUsedTime)), _stmt.getLong(_columnIndexOfIsSticky) != 0L))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override fun deleteList() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM keyword_ingredient")
            try {
                // One step runs the delete; an empty table is not an error, and the finally block
                // closes the statement even if it throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
