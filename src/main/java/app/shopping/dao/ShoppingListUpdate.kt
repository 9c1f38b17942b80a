/*
 * Runs one parameterized UPDATE on shopping_list_items for the row whose id equals itemId, writing
 * the carried value and updatedAt in the same statement. The prepared statement is closed in a
 * finally block, even if binding or execution throws.
 */
package app.shopping.dao

import androidx.sqlite.SQLiteConnection

/**
 * Updates one shopping list item on a connection: its category when [kind] is 0,
 * otherwise its checked time. [value] may be null, which stores NULL.
 */
class ShoppingListUpdate(
    @JvmField val value: Any?,
    @JvmField val updatedAt: Long,
    @JvmField val itemId: Long,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // Any kind other than 0, negative values included, sets checked_at.
        return when (kind) {
            0 -> {
                // value must be a String or null; any other type throws at this cast before a
                // statement is prepared.
                val category = value as String?
                val updatedAt = this.updatedAt
                val itemId = this.itemId
                val connection = o as SQLiteConnection
                val statement = connection.prepare("\n        UPDATE shopping_list_items \n        SET category = ?, updated_at = ? \n        WHERE id = ?\n    ")
                try {
                    if (category == null) {
                        statement.i(1)
                    } else {
                        statement.bindText(1, category)
                    }
                    // Bind positions follow the order of the placeholders in the SQL: updated_at
                    // is 2 and the id is 3.
                    statement.bindLong(2, updatedAt)
                    statement.bindLong(3, itemId)
                    // If no row has this id, the UPDATE changes nothing and raises no error. The
                    // call's result is ignored.
                    statement.S0()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // This cast needs a boxed Long: an Int such as 5 fails here even though its value
                // would fit.
                val checkedAt = value as Long?
                val updatedAt = this.updatedAt
                val itemId = this.itemId
                val connection = o as SQLiteConnection
                val statement = connection.prepare("\n        UPDATE shopping_list_items \n        SET checked_at = ?, updated_at = ? \n        WHERE id = ?\n    ")
                try {
                    if (checkedAt == null) {
                        statement.i(1)
                    } else {
                        statement.bindLong(1, checkedAt)
                    }
                    statement.bindLong(2, updatedAt)
                    statement.bindLong(3, itemId)
                    statement.S0()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
