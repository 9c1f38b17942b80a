/*
 * Implements ShoppingListItemDao on Room's connection API. One-shot reads and writes run through
 * performBlocking: each prepares a statement, binds parameters by position, steps it, and closes
 * it in finally or use. Result rows are turned into entities by readItem, which looks columns up
 * by name. Entity inserts and updates go through two adapters built in init. The Flow methods go
 * through createFlow, which re-runs the query whenever shopping_list_items changes.
 */
package com.dalnorix.icook.shop.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Takes the database that every query and adapter runs against. Both adapters are assigned in init
 * during construction, so they exist before any insert or update can be called.
 */
public class ShoppingListItemDao_Impl(
    db: RoomDatabase,
) : ShoppingListItemDao {
    /**
     * The single database handle that every performBlocking and createFlow call uses.
     */
    private val db: RoomDatabase

    /**
     * Writes whole entities with INSERT OR REPLACE; shared by insert and insertAll.
     */
    private val insertAdapter: EntityInsertAdapter<ShoppingListItem>

    /**
     * Rewrites whole entities matched by id; shared by update and updateAll.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<ShoppingListItem>

    /**
     * Runs writable inside a transaction and returns the row id SQLite reports. For an item with
     * id 0 that is the newly generated id; for an existing id the old row is replaced and that id
     * comes back.
     */
    public override fun insert(item: ShoppingListItem): Long = performBlocking(db, false, true) { connection ->
        val _result: Long = insertAdapter.insertAndReturnId(connection, item)
        _result
    }

    /**
     * A row whose id is not in the table makes the UPDATE touch zero rows. That is not an error,
     * so the call simply does nothing.
     */
    public override fun update(item: ShoppingListItem) {
        performBlocking(db, false, true) { connection ->
            updateAdapter.handle(connection, item)
        }
    }

    init {
        this.db = db
        this.insertAdapter = object : EntityInsertAdapter<ShoppingListItem>() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For
            // example, id = 0 inserts a new row, while id = 7 replaces row 7 because of OR
            // REPLACE.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `shopping_list_items` (`id`,`server_id`,`name`,`quantity`,`recipe_id`,`recipe_name`,`recipe_cover_url`,`servings`,`category`,`checked_at`,`removed_at`,`updated_at`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds the 13 values in exactly the column order of the INSERT text. Reordering
            // either one would write values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: ShoppingListItem) {
                statement.bindLong(1, entity.id)
                val _tmpServerId: Long? = entity.serverId
                if (_tmpServerId == null) {
                    // Nullable fields bind SQL NULL explicitly instead of a default, so a null in
                    // the entity stays NULL in the table.
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpServerId)
                }
                statement.bindText(3, entity.name)
                val _tmpQuantity: String? = entity.quantity
                if (_tmpQuantity == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpQuantity)
                }
                val _tmpRecipeId: Long? = entity.recipeId
                if (_tmpRecipeId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpRecipeId)
                }
                val _tmpRecipeName: String? = entity.recipeName
                if (_tmpRecipeName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpRecipeName)
                }
                val _tmpRecipeCoverUrl: String? = entity.recipeCoverUrl
                if (_tmpRecipeCoverUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpRecipeCoverUrl)
                }
                val _tmpServings: Int? = entity.servings
                if (_tmpServings == null) {
                    statement.bindNull(8)
                } else {
                    // Servings is an Int but SQLite integers bind as Long, so it is widened here
                    // and narrowed back in readItem.
                    statement.bindLong(8, _tmpServings.toLong())
                }
                val _tmpCategory: String? = entity.category
                if (_tmpCategory == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCategory)
                }
                val _tmpCheckedAt: Long? = entity.checkedAt
                if (_tmpCheckedAt == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpCheckedAt)
                }
                val _tmpRemovedAt: Long? = entity.removedAt
                if (_tmpRemovedAt == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpRemovedAt)
                }
                statement.bindLong(12, entity.updatedAt)
                // The Boolean is stored as 1 or 0, which is the form the deleted = 0 and deleted =
                // 1 filters compare against.
                val _tmp: Int = if (entity.deleted) 1 else 0
                statement.bindLong(13, _tmp.toLong())
            }
        }
        this.updateAdapter = object : EntityDeleteOrUpdateAdapter<ShoppingListItem>() {
            // OR ABORT makes a constraint violation fail this statement instead of replacing
            // another row. SET id = ? writes the same id back, because parameter 1 and the WHERE
            // parameter carry the same value.
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `shopping_list_items` SET `id` = ?,`server_id` = ?,`name` = ?,`quantity` = ?,`recipe_id` = ?,`recipe_name` = ?,`recipe_cover_url` = ?,`servings` = ?,`category` = ?,`checked_at` = ?,`removed_at` = ?,`updated_at` = ?,`deleted` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ShoppingListItem) {
                // Parameters 1 to 13 repeat the insert adapter's binding order.
                statement.bindLong(1, entity.id)
                val _tmpServerId: Long? = entity.serverId
                if (_tmpServerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpServerId)
                }
                statement.bindText(3, entity.name)
                val _tmpQuantity: String? = entity.quantity
                if (_tmpQuantity == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpQuantity)
                }
                val _tmpRecipeId: Long? = entity.recipeId
                if (_tmpRecipeId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpRecipeId)
                }
                val _tmpRecipeName: String? = entity.recipeName
                if (_tmpRecipeName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpRecipeName)
                }
                val _tmpRecipeCoverUrl: String? = entity.recipeCoverUrl
                if (_tmpRecipeCoverUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpRecipeCoverUrl)
                }
                val _tmpServings: Int? = entity.servings
                if (_tmpServings == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpServings.toLong())
                }
                val _tmpCategory: String? = entity.category
                if (_tmpCategory == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCategory)
                }
                val _tmpCheckedAt: Long? = entity.checkedAt
                if (_tmpCheckedAt == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpCheckedAt)
                }
                val _tmpRemovedAt: Long? = entity.removedAt
                if (_tmpRemovedAt == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpRemovedAt)
                }
                statement.bindLong(12, entity.updatedAt)
                val _tmp: Int = if (entity.deleted) 1 else 0
                statement.bindLong(13, _tmp.toLong())
                // Parameter 14 is the WHERE id, taken from the same entity. The row is therefore
                // located by the id it already has, and the write cannot move it to another id.
                statement.bindLong(14, entity.id)
            }
        }
    }

    /**
     * Reads read-only and outside a transaction. Every matching row is collected into the list; if
     * nothing matches, the list is empty.
     */
    public override fun getItemsToSync(lastSyncTime: Long): List<ShoppingListItem> {
        val _sql: String =
                "SELECT * FROM shopping_list_items WHERE updated_at >= ?"
        return performBlocking(db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                _stmt.bindLong(1, lastSyncTime)
                val _result: MutableList<ShoppingListItem> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(readItem(_stmt))
                }
                _result
            } finally {
                // Closing in finally releases the statement even when readItem throws on a missing
                // column.
                _stmt.close()
            }
        }
    }

    /**
     * Steps at most once, because id is the primary key; returns null when the id is absent.
     */
    public override fun getItemById(id: Long): ShoppingListItem? {
        val _sql: String = "SELECT * FROM shopping_list_items WHERE id = ?"
        return performBlocking(db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id)
                if (_stmt.step()) readItem(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Steps only once, so if several rows shared a server id, only the first row SQLite yields
     * would be returned. Returns null when none match.
     */
    public override fun getItemByServerId(serverId: Long): ShoppingListItem? {
        val _sql: String = "SELECT * FROM shopping_list_items WHERE server_id = ?"
        return performBlocking(db, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                _stmt.bindLong(1, serverId)
                if (_stmt.step()) readItem(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writable and transactional. The single step executes the whole DELETE; it returns no rows.
     */
    public override fun cleanupDeletedItems() {
        val _sql: String = "DELETE FROM shopping_list_items WHERE deleted = 1"
        performBlocking(db, false, true) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The SQL text carries extra whitespace but filters exactly as the DAO declaration does:
     * active items with no recipe, sorted by name.
     */
    public override fun getItemsWithoutRecipe(): List<ShoppingListItem> = performBlocking(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NULL AND recipe_id IS NULL\n        ORDER BY name ASC\n    ")
        try {
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readItem(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override fun getItemsByRecipeId(recipeId: Long): List<ShoppingListItem> = performBlocking(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NULL AND recipe_id = ?\n        ORDER BY name ASC\n    ")
        try {
            // The single placeholder takes recipeId, so rows whose recipe_id is NULL never match.
            _stmt.bindLong(1, recipeId)
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readItem(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The non-aggregated columns come from the row that holds MIN(id) in each group, which SQLite
     * guarantees for a lone MIN. For example, if category "Dairy" has rows 3 and 7, all fields
     * come from row 3. The AS id alias lets readItem find the id column.
     */
    public override fun getAllCategories(): List<ShoppingListItem> = performBlocking(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT MIN(id) AS id, server_id, name, quantity, recipe_id, recipe_name, recipe_cover_url, servings, category, checked_at, removed_at, updated_at, deleted\n        FROM shopping_list_items\n        WHERE category IS NOT NULL AND deleted = 0\n        GROUP BY category\n        ORDER BY category, MIN(id)\n    ")
        try {
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readItem(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same per-group rule as getAllCategories, grouped on recipe_id and recipe_name. Both
     * must be non-null for a row to be considered.
     */
    public override fun getAllRecipes(): List<ShoppingListItem> = performBlocking(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT MIN(id) AS id, server_id, name, quantity, recipe_id, recipe_name, recipe_cover_url, servings, category, checked_at, removed_at, updated_at, deleted\n        FROM shopping_list_items\n        WHERE recipe_id IS NOT NULL AND recipe_name IS NOT NULL AND deleted = 0\n        GROUP BY recipe_id, recipe_name\n        ORDER BY recipe_name, MIN(id)\n    ")
        try {
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readItem(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns rows with removed_at set and deleted = 0, with the most recently changed first.
     */
    public override fun getDeletedItems(): List<ShoppingListItem> = performBlocking(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NOT NULL \n        ORDER BY updated_at DESC\n    ")
        try {
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readItem(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns active rows, most recently updated first. The same filter backs getAllItemCount and
     * observeAllItems.
     */
    public override fun getAllItems(): List<ShoppingListItem> = performBlocking(db, true, false) { connection ->
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NULL \n        ORDER BY updated_at DESC\n    ")
        try {
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readItem(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Counts active rows. use closes the statement whether or not the step succeeds.
     */
    public override fun getAllItemCount(): Int = performBlocking(db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL").use {
            // COUNT(*) yields one row even on an empty table.
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }

    /**
     * Counts active rows that have checked_at set. It has the same filter as getCheckedCount but
     * reads once.
     */
    public override fun getAllCheckedItemCount(): Int = performBlocking(db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL").use {
            // COUNT(*) yields one row even on an empty table.
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }

    /**
     * Clearing removed_at brings the row back into the active queries. The new updated_at makes
     * the next getItemsToSync include it. An unknown localId updates nothing.
     */
    public override fun markAsRestored(localId: Long, timestamp: Long) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("\n        UPDATE shopping_list_items \n        SET removed_at = NULL, updated_at = ? \n        WHERE id = ?\n    ").use { _stmt ->
                _stmt.bindLong(1, timestamp)
                _stmt.bindLong(2, localId)
                _stmt.step()
            }
        }
    }

    public override fun markAsDeleted(localId: Long, timestamp: Long) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("\n        UPDATE shopping_list_items \n        SET removed_at = ?, updated_at = ? \n        WHERE id = ?\n    ").use { _stmt ->
                _stmt.bindLong(1, timestamp)
                // The same timestamp fills both placeholders, so removed_at and updated_at end up
                // equal. The trash therefore sorts by removal time until the row changes again.
                _stmt.bindLong(2, timestamp)
                _stmt.bindLong(3, localId)
                _stmt.step()
            }
        }
    }

    /**
     * Sets only the flag and the timestamp, so the row still exists for the next sync to send.
     * After that sync, cleanupDeletedItems removes it.
     */
    public override fun markAsPermanentDelete(localId: Long, timestamp: Long) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("\n        UPDATE shopping_list_items \n        SET deleted = 1, updated_at = ? \n        WHERE id = ?\n    ").use { _stmt ->
                _stmt.bindLong(1, timestamp)
                _stmt.bindLong(2, localId)
                _stmt.step()
            }
        }
    }

    public override fun updateCategory(localId: Long, category: String?, timestamp: Long) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("\n        UPDATE shopping_list_items \n        SET category = ?, updated_at = ? \n        WHERE id = ?\n    ").use { _stmt ->
                if (category == null) _stmt.bindNull(1) else _stmt.bindText(1, category)
                _stmt.bindLong(2, timestamp)
                _stmt.bindLong(3, localId)
                _stmt.step()
            }
        }
    }

    /**
     * Only checkedAt is bound. null moves the row into the pending queries, and any non-null value
     * counts it as checked.
     */
    public override fun updateCheckStatus(localId: Long, isChecked: Boolean, checkedAt: Long?, timestamp: Long) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("\n        UPDATE shopping_list_items \n        SET checked_at = ?, updated_at = ? \n        WHERE id = ?\n    ").use { _stmt ->
                if (checkedAt == null) _stmt.bindNull(1) else _stmt.bindLong(1, checkedAt)
                _stmt.bindLong(2, timestamp)
                _stmt.bindLong(3, localId)
                _stmt.step()
            }
        }
    }

    /**
     * Removes every row outright. Unlike the mark* methods, it leaves no row with a fresh
     * updated_at for getItemsToSync to find.
     */
    public override fun deleteAllItems() {
        performBlocking(db, false, true) { connection ->
            connection.prepare("DELETE FROM shopping_list_items").use { it.step() }
        }
    }

    /**
     * Inserts the whole list inside one transaction through the OR REPLACE adapter. Each item with
     * id 0 gets its own new id.
     */
    public override fun insertAll(items: List<ShoppingListItem>) {
        performBlocking(db, false, true) { connection ->
            insertAdapter.insert(connection, items)
        }
    }

    /**
     * Runs the per-entity UPDATE for every item inside one transaction. Items whose id is missing
     * are skipped silently.
     */
    public override fun updateAll(items: List<ShoppingListItem>) {
        performBlocking(db, false, true) { connection ->
            updateAdapter.handleMultiple(connection, items)
        }
    }

    // Maps the current row of a `shopping_list_items` query to an entity
    private fun readItem(statement: SQLiteStatement): ShoppingListItem {
        // Column indexes are resolved by name for each row, and a missing column throws. The
        // grouped queries alias MIN(id) AS id so that this lookup still succeeds.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(statement, "server_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(statement, "quantity")
        val _columnIndexOfRecipeId: Int = getColumnIndexOrThrow(statement, "recipe_id")
        val _columnIndexOfRecipeName: Int = getColumnIndexOrThrow(statement, "recipe_name")
        val _columnIndexOfRecipeCoverUrl: Int = getColumnIndexOrThrow(statement, "recipe_cover_url")
        val _columnIndexOfServings: Int = getColumnIndexOrThrow(statement, "servings")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(statement, "category")
        val _columnIndexOfCheckedAt: Int = getColumnIndexOrThrow(statement, "checked_at")
        val _columnIndexOfRemovedAt: Int = getColumnIndexOrThrow(statement, "removed_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(statement, "updated_at")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(statement, "deleted")
        val _tmpId: Long = statement.getLong(_columnIndexOfId)
        // SQLite reads NULL as 0 through getLong, so each nullable column is checked with isNull
        // first to keep null distinct from 0.
        val _tmpServerId: Long? =
                if (statement.isNull(_columnIndexOfServerId)) null else statement.getLong(_columnIndexOfServerId)
        val _tmpName: String = statement.getText(_columnIndexOfName)
        val _tmpQuantity: String? =
                if (statement.isNull(_columnIndexOfQuantity)) null else statement.getText(_columnIndexOfQuantity)
        val _tmpRecipeId: Long? =
                if (statement.isNull(_columnIndexOfRecipeId)) null else statement.getLong(_columnIndexOfRecipeId)
        val _tmpRecipeName: String? =
                if (statement.isNull(_columnIndexOfRecipeName)) null else statement.getText(_columnIndexOfRecipeName)
        val _tmpRecipeCoverUrl: String? =
                if (statement.isNull(_columnIndexOfRecipeCoverUrl)) null else statement.getText(_columnIndexOfRecipeCoverUrl)
        val _tmpServings: Int? =
                if (statement.isNull(_columnIndexOfServings)) null else statement.getLong(_columnIndexOfServings).toInt()
        val _tmpCategory: String? =
                if (statement.isNull(_columnIndexOfCategory)) null else statement.getText(_columnIndexOfCategory)
        val _tmpCheckedAt: Long? =
                if (statement.isNull(_columnIndexOfCheckedAt)) null else statement.getLong(_columnIndexOfCheckedAt)
        val _tmpRemovedAt: Long? =
                if (statement.isNull(_columnIndexOfRemovedAt)) null else statement.getLong(_columnIndexOfRemovedAt)
        val _tmpUpdatedAt: Long = statement.getLong(_columnIndexOfUpdatedAt)
        // Any non-zero stored value maps to true.
        val _tmpDeleted: Boolean = statement.getLong(_columnIndexOfDeleted).toInt() != 0
        return ShoppingListItem(_tmpId, _tmpServerId, _tmpName, _tmpQuantity, _tmpRecipeId, _tmpRecipeName,
                _tmpRecipeCoverUrl, _tmpServings, _tmpCategory, _tmpCheckedAt, _tmpRemovedAt, _tmpUpdatedAt,
                _tmpDeleted)
    }

    /**
     * Each time shopping_list_items changes, the whole query runs again and the flow emits a fresh
     * list. The query runs outside a transaction.
     */
    private fun observeItems(sql: String): Flow<List<ShoppingListItem>> =
            createFlow(db, false, arrayOf("shopping_list_items")) { connection ->
        connection.prepare(sql).use {
            val _result: MutableList<ShoppingListItem> = mutableListOf()
            while (it.step()) {
                _result.add(readItem(it))
            }
            _result
        }
    }

    /**
     * Returns the first column of the single COUNT row, or 0 if no row comes back. Like
     * observeItems, it re-emits on every change to the table.
     */
    private fun observeCount(sql: String): Flow<Int> =
            createFlow(db, false, arrayOf("shopping_list_items")) { connection ->
        connection.prepare(sql).use { if (it.step()) it.getLong(0).toInt() else 0 }
    }

    public override fun observeAllItems(): Flow<List<ShoppingListItem>> =
            observeItems("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL ORDER BY updated_at DESC")

    /**
     * Unchecked active items, meaning checked_at IS NULL, newest change first.
     */
    public override fun getPendingItems(): Flow<List<ShoppingListItem>> =
            observeItems("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NULL ORDER BY updated_at DESC")

    /**
     * Active items with a check time. The same set is excluded from getPendingItems.
     */
    public override fun getCheckedCount(): Flow<Int> =
            observeCount("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL")

    public override fun getItemCount(): Flow<Int> =
            observeCount("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL")

    /**
     * Adds up with getCheckedCount to getItemCount. For example, 5 active items with 2 checked
     * emits 3.
     */
    public override fun getPendingCount(): Flow<Int> =
            observeCount("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NULL")

    /**
     * Emits the trash contents again whenever the table changes.
     */
    public override fun observeRemovedItems(): Flow<List<ShoppingListItem>> =
            observeItems("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NOT NULL ORDER BY updated_at DESC")
}
