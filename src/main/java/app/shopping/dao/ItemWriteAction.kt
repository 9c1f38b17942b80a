package app.shopping.dao

import androidx.sqlite.SQLiteConnection
import com.dalnorix.icook.shop.data.ShoppingListItem
import com.dalnorix.icook.shop.data.ShoppingListItemDao_Impl

/**
 * Writes [item] through one of the DAO's adapters; [kind] 0 updates the row,
 * any other value inserts it and returns the adapter's result.
 */
internal class ItemWriteAction(
    val dao: ShoppingListItemDao_Impl,
    val item: ShoppingListItem,
    val kind: Int
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            dao.updateAdapter.c(connection, item)
            // Unit discards whatever the update path produces, so only the insert path returns a
            // result to the caller.
            Unit
        }
        else -> {
            dao.insertAdapter.e(connection, item)
        }
    }
}
