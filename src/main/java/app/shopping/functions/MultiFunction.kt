/*
 * Runs one of several small callbacks picked by kind on one Any argument, casting it to whatever
 * type that branch expects. Some branches log a Throwable through Timber or replace the shared
 * BaseAdLoader.loadedAds. Others answer a yes/no test on a list or string, or reformat a string or
 * map entry. The remaining branches run SQL on a SQLiteConnection against shopping_list_items to
 * delete rows, count rows, or load rows as ShoppingListItem objects. Branches that return nothing
 * of their own give back Unit.
 */
package app.shopping.functions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.shop.data.ShoppingListItem

import java.util.Arrays

import timber.log.Timber

// Runs one of several small callbacks, chosen by [kind].
class MultiFunction(val kind: Int) : (Any) -> Any {
    /**
     * Each branch casts arg to its own type, so an argument of the wrong type throws
     * ClassCastException. The List casts check only that arg is a List, not its element type.
     */
    override fun invoke(arg: Any): Any {
        when (kind) {
            1 -> Timber.d(arg as Throwable)
            2 -> Timber.d(arg as Throwable)
            // True only when the list has at least one element, so an empty list gives false.
            3 -> return (arg as List<Any>).size > 0
            // Each call replaces the shared BaseAdLoader.loadedAds.
            4 -> BaseAdLoader.loadedAds = arg as List<Any>
            5 -> Timber.d(arg as Throwable)
            6 -> return (arg as List<Any>).size > 0
            7 -> Timber.d(arg as Throwable)
            8 -> return (arg as ErrorWrap).from == "LikeRecipeActivity"
            9 -> Timber.d(arg as Throwable)
            10 -> Timber.d(arg as Throwable)
            11 -> {
                val s = arg as String
                // Blank text is padded to at least four spaces, other text gets a four-space indent.
                return if (s.isBlank()) {
                    // For example, two spaces become four spaces, six spaces stay as they are, and
                    // "a" becomes "    a".
                    if (s.length < 4) "    " else s
                } else {
                    "    $s"
                }
            }
            12 -> {
                val make: String = arg as String
                // The match is exact and case-sensitive, so "Personal" gives false.
                return make == "personal" || make == "app_open" || make == "save_show" || make == "mealplan_show"
            }
            13 -> Timber.d(arg as Throwable)
            14 -> return (arg as String) == "switch_to_vip_portal"
            15 -> Timber.d(arg as Throwable)
            16 -> Timber.d(arg as Throwable)
            17 -> return (arg as String) == "save_show"
            18 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                // Object arrays are turned into readable text; for example, key "ids" with
                // arrayOf(1, 2) gives "ids : [1, 2]". Primitive arrays such as IntArray are not
                // Array<*> and keep their default toString text.
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                return "$key : $value"
            }
            19 -> Timber.d(arg as Throwable)
            20 -> Timber.d(arg as Throwable)
            21 -> return (arg as String) == "market_show_order"
            22 -> Timber.d(arg as Throwable)
            23 -> return (arg as String) == "market_show_order"
            // One step runs the DELETE. There is no WHERE clause, so rows already marked deleted
            // or removed go too. The use block closes the statement.
            24 -> (arg as SQLiteConnection).prepare("DELETE FROM shopping_list_items").use {
                it.step()
            }
            // Counts rows that are neither flagged deleted nor given a removed_at time. COUNT(*)
            // yields one row even for an empty table, and the Long is narrowed to Int.
            25 -> return (arg as SQLiteConnection).prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL").use {
                if (it.step()) it.getLong(0).toInt() else 0
            }
            26 -> return (arg as SQLiteConnection).prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL").use {
                if (it.step()) it.getLong(0).toInt() else 0
            }
            // Uses the same filter as the plain count and also requires checked_at to be set, so
            // only checked items are counted.
            27 -> return (arg as SQLiteConnection).prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL").use {
                if (it.step()) it.getLong(0).toInt() else 0
            }
            28 -> return (arg as SQLiteConnection).prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL").use {
                if (it.step()) it.getLong(0).toInt() else 0
            }
            else -> return (arg as SQLiteConnection).prepare("""
        SELECT * FROM shopping_list_items
        WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL
        ORDER BY checked_at DESC
    """).use { statement ->
                val columnIndexOrThrow = getColumnIndexOrThrow(statement, "id")
                // Every column index is looked up once, before the loop. The lookup throws if the
                // result lacks any of these thirteen columns.
                val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "server_id")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "name")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "quantity")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "recipe_id")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "recipe_name")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "recipe_cover_url")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "servings")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "category")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "checked_at")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "removed_at")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "updated_at")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "deleted")
                mutableListOf<ShoppingListItem>().apply {
                    // Each step moves to the next row, so the newest checked_at comes first.
                    // Nullable columns are tested with isNull before reading. id, name, updated_at
                    // and deleted are read directly.
                    while (statement.step()) {
                        // deleted comes back as an integer, and any nonzero value maps to true.
                        // Because the query keeps only deleted = 0, every item built here has
                        // deleted false.
                        add(ShoppingListItem(
                            id = statement.getLong(columnIndexOrThrow),
                            serverId = if (statement.isNull(columnIndexOrThrow2)) null else statement.getLong(columnIndexOrThrow2),
                            name = statement.getText(columnIndexOrThrow3),
                            quantity = if (statement.isNull(columnIndexOrThrow4)) null else statement.getText(columnIndexOrThrow4),
                            recipeId = if (statement.isNull(columnIndexOrThrow5)) null else statement.getLong(columnIndexOrThrow5),
                            recipeName = if (statement.isNull(columnIndexOrThrow6)) null else statement.getText(columnIndexOrThrow6),
                            recipeCoverUrl = if (statement.isNull(columnIndexOrThrow7)) null else statement.getText(columnIndexOrThrow7),
                            servings = if (statement.isNull(columnIndexOrThrow8)) null else statement.getLong(columnIndexOrThrow8).toInt(),
                            category = if (statement.isNull(columnIndexOrThrow9)) null else statement.getText(columnIndexOrThrow9),
                            checkedAt = if (statement.isNull(columnIndexOrThrow10)) null else statement.getLong(columnIndexOrThrow10),
                            removedAt = if (statement.isNull(columnIndexOrThrow11)) null else statement.getLong(columnIndexOrThrow11),
                            updatedAt = statement.getLong(columnIndexOrThrow12),
                            deleted = statement.getLong(columnIndexOrThrow13).toInt() != 0))
                    }
                }
            }
        }
        // Reached by every branch without its own return, which is all the logging, the ad-list
        // assignment and the DELETE.
        return Unit
    }
}
