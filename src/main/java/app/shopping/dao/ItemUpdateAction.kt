/*
 * Runs one UPDATE on shopping_list_items chosen by kind, stamping updated_at with value on the row
 * whose id matches. It returns Unit in every branch and does not use the result of _stmt.S0().
 */
package app.shopping.dao

import androidx.sqlite.SQLiteConnection

/**
 * Updates the shopping list row with [id] using the timestamp [value]; [kind] 0 restores it,
 * 1 marks it removed, any other value marks it deleted.
 */
internal class ItemUpdateAction(val value: Long, val id: Long, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            val _sql: String = """
        UPDATE shopping_list_items 
        SET removed_at = NULL, updated_at = ? 
        WHERE id = ?
    """
            // Positions follow the ? marks in order: value at 1 for updated_at, id at 2.
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.g(_argIndex, value)
                _argIndex = 2
                _stmt.g(_argIndex, id)
                _stmt.S0()
            }
            Unit
        }
        // Kind 1 binds value twice, so removed_at and updated_at get the same timestamp; value =
        // 1700 sets both to 1700.
        1 -> {
            val _sql: String = """
        UPDATE shopping_list_items 
        SET removed_at = ?, updated_at = ? 
        WHERE id = ?
    """
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.g(_argIndex, value)
                _argIndex = 2
                _stmt.g(_argIndex, value)
                _argIndex = 3
                _stmt.g(_argIndex, id)
                _stmt.S0()
            }
            Unit
        }
        else -> {
            // The else branch sets deleted to 1 and leaves removed_at as it was; an id that
            // matches no row changes nothing.
            val _sql: String = """
        UPDATE shopping_list_items 
        SET deleted = 1, updated_at = ? 
        WHERE id = ?
    """
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.g(_argIndex, value)
                _argIndex = 2
                _stmt.g(_argIndex, id)
                _stmt.S0()
            }
            Unit
        }
    }
}
