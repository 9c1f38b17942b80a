/*
 * Room-backed implementation of KeywordRecipeDao over the keyword_recipe table, using
 * performBlocking for read-only reads and transactional writes. insert adds a keyword with its
 * epoch-millisecond time and then refreshes that time through the update adapter, while
 * retrieveList turns stored timestamps back into dates with DateConverter and rejects a null one.
 */
package com.dalnorix.icook.mijia.alarm

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dalnorix.icook.search.KeywordRecipe
import com.dalnorix.icook.util.DateConverter
import java.util.Date

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class KeywordRecipeDao_Impl(
    __db: RoomDatabase,
) : KeywordRecipeDao {
    public val __db: RoomDatabase

    private val __insertAdapterOfKeywordRecipe: EntityInsertAdapter<KeywordRecipe>

    private val __updateAdapterOfKeywordRecipe: EntityDeleteOrUpdateAdapter<KeywordRecipe>

    private val __dateConverter: DateConverter = DateConverter()

    init {
        this.__db = __db
        this.__insertAdapterOfKeywordRecipe = object : EntityInsertAdapter<KeywordRecipe>() {
            // Conflicting rows are skipped rather than failing, which leaves the following update
            // to refresh an existing keyword.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `keyword_recipe` (`title`,`last_used_time`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: KeywordRecipe) {
                statement.bindText(1, entity.title)
                statement.bindLong(2, entity.lastUsedTime.getTime())
            }
        }
        this.__updateAdapterOfKeywordRecipe = object : EntityDeleteOrUpdateAdapter<KeywordRecipe>() {
            // Title is both the new value and the key, so only last_used_time changes.
            protected override fun createQuery(): String = "UPDATE OR IGNORE `keyword_recipe` SET `title` = ?,`last_used_time` = ? WHERE `title` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: KeywordRecipe) {
                val _tmpTitle: String = entity.title
                statement.bindText(1, _tmpTitle)
                statement.bindLong(2, entity.lastUsedTime.getTime())
                statement.bindText(3, _tmpTitle)
            }
        }
    }

    // Insert and update run as two separate write transactions; the update refreshes
    // last_used_time of a keyword that the insert ignored.
    public override fun insert(keywordRecipe: KeywordRecipe) {
        // Example: if soup is stored at 100 and the insert for a call at 200 is ignored as a
        // conflict, the update sets last_used_time to 200; for a new keyword the update rewrites
        // the values just inserted.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfKeywordRecipe.insert(_connection, keywordRecipe)
        }
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfKeywordRecipe.handle(_connection, keywordRecipe)
        }
    }

    public override fun retrieveList(): List<KeywordRecipe> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM keyword_recipe ORDER BY last_used_time DESC LIMIT 30")
        try {
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfLastUsedTime = getColumnIndexOrThrow(_stmt, "last_used_time")
            val _result = mutableListOf<KeywordRecipe>()
            while (_stmt.step()) {
                val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                // A NULL timestamp is passed on as null, and a null Date from the converter raises
                // an IllegalStateException through error instead of building a keyword without a
                // time.
                val _tmp: Long? = if (_stmt.isNull(_columnIndexOfLastUsedTime)) null else _stmt.getLong(_columnIndexOfLastUsedTime)
                val _tmpLastUsedTime: Date = __dateConverter.fromTimestamp(_tmp)
                    ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                _result.add(KeywordRecipe(_tmpTitle, _tmpLastUsedTime))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override fun deleteList() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM keyword_recipe")
            try {
                // A single step executes the delete, and finally closes the statement whether or
                // not it throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
