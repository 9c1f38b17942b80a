/*
 * Dispatches one argument through a fixed branch chosen by kind, so each instance acts as one
 * single-argument function. Kinds 0 to 7 take a SQLite connection and run one statement on
 * shopping_list_items: they map result rows to ShoppingListItem lists, delete rows or count them,
 * and close the statement in a finally block. Kinds 8 to 16 return an iterator, the argument
 * itself or a Boolean test on it. Kinds 17 and 18 act on animation objects, and the rest convert
 * values to and from AnimationVector1D or AnimationVector2D. No state is kept between calls beyond
 * the kind field.
 */
package app.shopping.dao

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import com.dalnorix.icook.shop.data.ShoppingListItem
import kotlin.math.MathKt

/**
 * Single-argument functions selected by [kind]: shopping list queries on a connection,
 * character tests and animation value converters.
 */
class ShoppingListQuery(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kinds 9 and 10 accept anything. Every other branch casts the argument to the type it
     * expects, so a wrong type or null throws at the cast. A kind outside 0 to 28, including a
     * negative one, runs the else branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val connection = o as SQLiteConnection
                // Lists items that are not deleted, not removed and not tied to a recipe, sorted
                // by name ascending. SQLite's default binary collation sorts uppercase names
                // before lowercase ones.
                val statement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NULL AND recipe_id IS NULL\n        ORDER BY name ASC\n    ")
                try {
                    // Each of these thirteen values is computed once from a column name before the
                    // loop, then reused for every row.
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val serverIdIndex = SQLiteStatementUtil.c(statement, "server_id")
                    val nameIndex = SQLiteStatementUtil.c(statement, "name")
                    val quantityIndex = SQLiteStatementUtil.c(statement, "quantity")
                    val recipeIdIndex = SQLiteStatementUtil.c(statement, "recipe_id")
                    val recipeNameIndex = SQLiteStatementUtil.c(statement, "recipe_name")
                    val recipeCoverUrlIndex = SQLiteStatementUtil.c(statement, "recipe_cover_url")
                    val servingsIndex = SQLiteStatementUtil.c(statement, "servings")
                    val categoryIndex = SQLiteStatementUtil.c(statement, "category")
                    val checkedAtIndex = SQLiteStatementUtil.c(statement, "checked_at")
                    val removedAtIndex = SQLiteStatementUtil.c(statement, "removed_at")
                    val updatedAtIndex = SQLiteStatementUtil.c(statement, "updated_at")
                    val deletedIndex = SQLiteStatementUtil.c(statement, "deleted")
                    val list = ArrayList<ShoppingListItem>()
                    // One ShoppingListItem is built and appended per iteration for as long as this
                    // call returns true. If it returns false at once, an empty list is returned.
                    while (statement.S0()) {
                        val id = statement.getLong(idIndex)
                        // Nullable columns are guarded with isNull and become Kotlin null. id,
                        // name, updated_at and deleted are read without that guard.
                        val serverId: Long? = if (statement.isNull(serverIdIndex)) null else statement.getLong(serverIdIndex)
                        val name = statement.A0(nameIndex)
                        val quantity: String? = if (statement.isNull(quantityIndex)) null else statement.A0(quantityIndex)
                        val recipeId: Long? = if (statement.isNull(recipeIdIndex)) null else statement.getLong(recipeIdIndex)
                        val recipeName: String? = if (statement.isNull(recipeNameIndex)) null else statement.A0(recipeNameIndex)
                        val recipeCoverUrl: String? = if (statement.isNull(recipeCoverUrlIndex)) null else statement.A0(recipeCoverUrlIndex)
                        // The stored 64-bit value is narrowed with toInt, which keeps only the low
                        // 32 bits: 5 stays 5, while 4294967301 would also become 5.
                        val servings: Int? = if (statement.isNull(servingsIndex)) null else statement.getLong(servingsIndex).toInt()
                        val category: String? = if (statement.isNull(categoryIndex)) null else statement.A0(categoryIndex)
                        val checkedAt: Long? = if (statement.isNull(checkedAtIndex)) null else statement.getLong(checkedAtIndex)
                        val removedAt: Long? = if (statement.isNull(removedAtIndex)) null else statement.getLong(removedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        // Any nonzero value after toInt maps to true, for example 1 or 2; only 0
                        // maps to false.
                        val deleted = statement.getLong(deletedIndex).toInt() != 0
                        list.add(ShoppingListItem(id, serverId, name, quantity, recipeId, recipeName, recipeCoverUrl, servings, category, checkedAt, removedAt, updatedAt, deleted))
                    }
                    // The list is the value of the try block and so the branch result, but the
                    // finally block runs before it is returned.
                    list
                } finally {
                    // Closing in finally means an exception from a read or from the item
                    // constructor does not leave the statement open.
                    statement.close()
                }
            }
            1 -> {
                val connection = o as SQLiteConnection
                // Returns one row per non-null category, removed items included, ordered by
                // category. With MIN as the only aggregate, SQLite takes the bare columns from the
                // row holding that lowest id. Example: Dairy items 3 and 5 and Bakery item 4 give
                // two rows, item 4 (Bakery) then item 3 (Dairy).
                val statement = connection.prepare("\n        SELECT MIN(id) AS id, server_id, name, quantity, recipe_id, recipe_name, recipe_cover_url, servings, category, checked_at, removed_at, updated_at, deleted\n        FROM shopping_list_items\n        WHERE category IS NOT NULL AND deleted = 0\n        GROUP BY category\n        ORDER BY category, MIN(id)\n    ")
                try {
                    val list = ArrayList<ShoppingListItem>()
                    while (statement.S0()) {
                        // Columns are read by position 0 to 12, which must match the order of the
                        // SELECT list. Adding or reordering a selected column shifts every later
                        // read.
                        val id = statement.getLong(0)
                        val serverId: Long? = if (statement.isNull(1)) null else statement.getLong(1)
                        val name = statement.A0(2)
                        val quantity: String? = if (statement.isNull(3)) null else statement.A0(3)
                        val recipeId: Long? = if (statement.isNull(4)) null else statement.getLong(4)
                        val recipeName: String? = if (statement.isNull(5)) null else statement.A0(5)
                        val recipeCoverUrl: String? = if (statement.isNull(6)) null else statement.A0(6)
                        val servings: Int? = if (statement.isNull(7)) null else statement.getLong(7).toInt()
                        val category: String? = if (statement.isNull(8)) null else statement.A0(8)
                        val checkedAt: Long? = if (statement.isNull(9)) null else statement.getLong(9)
                        val removedAt: Long? = if (statement.isNull(10)) null else statement.getLong(10)
                        val updatedAt = statement.getLong(11)
                        val deleted = statement.getLong(12).toInt() != 0
                        list.add(ShoppingListItem(id, serverId, name, quantity, recipeId, recipeName, recipeCoverUrl, servings, category, checkedAt, removedAt, updatedAt, deleted))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val connection = o as SQLiteConnection
                // Returns one row per distinct recipe_id and recipe_name pair, for non-deleted
                // items with both set, ordered by recipe name and then lowest id. As in kind 1,
                // the bare columns come from the row with that lowest id. For example, items 7 and
                // 9 of recipe 2 named Soup give one row built from item 7. The same recipe_id
                // under two names gives two rows.
                val statement = connection.prepare("\n        SELECT MIN(id) AS id, server_id, name, quantity, recipe_id, recipe_name, recipe_cover_url, servings, category, checked_at, removed_at, updated_at, deleted\n        FROM shopping_list_items\n        WHERE recipe_id IS NOT NULL AND recipe_name IS NOT NULL AND deleted = 0\n        GROUP BY recipe_id, recipe_name\n        ORDER BY recipe_name, MIN(id)\n    ")
                try {
                    val list = ArrayList<ShoppingListItem>()
                    while (statement.S0()) {
                        val id = statement.getLong(0)
                        val serverId: Long? = if (statement.isNull(1)) null else statement.getLong(1)
                        val name = statement.A0(2)
                        val quantity: String? = if (statement.isNull(3)) null else statement.A0(3)
                        val recipeId: Long? = if (statement.isNull(4)) null else statement.getLong(4)
                        val recipeName: String? = if (statement.isNull(5)) null else statement.A0(5)
                        val recipeCoverUrl: String? = if (statement.isNull(6)) null else statement.A0(6)
                        val servings: Int? = if (statement.isNull(7)) null else statement.getLong(7).toInt()
                        val category: String? = if (statement.isNull(8)) null else statement.A0(8)
                        val checkedAt: Long? = if (statement.isNull(9)) null else statement.getLong(9)
                        val removedAt: Long? = if (statement.isNull(10)) null else statement.getLong(10)
                        val updatedAt = statement.getLong(11)
                        val deleted = statement.getLong(12).toInt() != 0
                        list.add(ShoppingListItem(id, serverId, name, quantity, recipeId, recipeName, recipeCoverUrl, servings, category, checkedAt, removedAt, updatedAt, deleted))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val connection = o as SQLiteConnection
                // Returns removed but not deleted items of every recipe and category, most
                // recently updated first. The query sets no order for ties on updated_at.
                val statement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NOT NULL \n        ORDER BY updated_at DESC\n    ")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val serverIdIndex = SQLiteStatementUtil.c(statement, "server_id")
                    val nameIndex = SQLiteStatementUtil.c(statement, "name")
                    val quantityIndex = SQLiteStatementUtil.c(statement, "quantity")
                    val recipeIdIndex = SQLiteStatementUtil.c(statement, "recipe_id")
                    val recipeNameIndex = SQLiteStatementUtil.c(statement, "recipe_name")
                    val recipeCoverUrlIndex = SQLiteStatementUtil.c(statement, "recipe_cover_url")
                    val servingsIndex = SQLiteStatementUtil.c(statement, "servings")
                    val categoryIndex = SQLiteStatementUtil.c(statement, "category")
                    val checkedAtIndex = SQLiteStatementUtil.c(statement, "checked_at")
                    val removedAtIndex = SQLiteStatementUtil.c(statement, "removed_at")
                    val updatedAtIndex = SQLiteStatementUtil.c(statement, "updated_at")
                    val deletedIndex = SQLiteStatementUtil.c(statement, "deleted")
                    val list = ArrayList<ShoppingListItem>()
                    while (statement.S0()) {
                        val id = statement.getLong(idIndex)
                        val serverId: Long? = if (statement.isNull(serverIdIndex)) null else statement.getLong(serverIdIndex)
                        val name = statement.A0(nameIndex)
                        val quantity: String? = if (statement.isNull(quantityIndex)) null else statement.A0(quantityIndex)
                        val recipeId: Long? = if (statement.isNull(recipeIdIndex)) null else statement.getLong(recipeIdIndex)
                        val recipeName: String? = if (statement.isNull(recipeNameIndex)) null else statement.A0(recipeNameIndex)
                        val recipeCoverUrl: String? = if (statement.isNull(recipeCoverUrlIndex)) null else statement.A0(recipeCoverUrlIndex)
                        val servings: Int? = if (statement.isNull(servingsIndex)) null else statement.getLong(servingsIndex).toInt()
                        val category: String? = if (statement.isNull(categoryIndex)) null else statement.A0(categoryIndex)
                        val checkedAt: Long? = if (statement.isNull(checkedAtIndex)) null else statement.getLong(checkedAtIndex)
                        val removedAt: Long? = if (statement.isNull(removedAtIndex)) null else statement.getLong(removedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        val deleted = statement.getLong(deletedIndex).toInt() != 0
                        list.add(ShoppingListItem(id, serverId, name, quantity, recipeId, recipeName, recipeCoverUrl, servings, category, checkedAt, removedAt, updatedAt, deleted))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            // Runs the same statement and row mapping as kind 3.
            4 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NOT NULL \n        ORDER BY updated_at DESC\n    ")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val serverIdIndex = SQLiteStatementUtil.c(statement, "server_id")
                    val nameIndex = SQLiteStatementUtil.c(statement, "name")
                    val quantityIndex = SQLiteStatementUtil.c(statement, "quantity")
                    val recipeIdIndex = SQLiteStatementUtil.c(statement, "recipe_id")
                    val recipeNameIndex = SQLiteStatementUtil.c(statement, "recipe_name")
                    val recipeCoverUrlIndex = SQLiteStatementUtil.c(statement, "recipe_cover_url")
                    val servingsIndex = SQLiteStatementUtil.c(statement, "servings")
                    val categoryIndex = SQLiteStatementUtil.c(statement, "category")
                    val checkedAtIndex = SQLiteStatementUtil.c(statement, "checked_at")
                    val removedAtIndex = SQLiteStatementUtil.c(statement, "removed_at")
                    val updatedAtIndex = SQLiteStatementUtil.c(statement, "updated_at")
                    val deletedIndex = SQLiteStatementUtil.c(statement, "deleted")
                    val list = ArrayList<ShoppingListItem>()
                    while (statement.S0()) {
                        val id = statement.getLong(idIndex)
                        val serverId: Long? = if (statement.isNull(serverIdIndex)) null else statement.getLong(serverIdIndex)
                        val name = statement.A0(nameIndex)
                        val quantity: String? = if (statement.isNull(quantityIndex)) null else statement.A0(quantityIndex)
                        val recipeId: Long? = if (statement.isNull(recipeIdIndex)) null else statement.getLong(recipeIdIndex)
                        val recipeName: String? = if (statement.isNull(recipeNameIndex)) null else statement.A0(recipeNameIndex)
                        val recipeCoverUrl: String? = if (statement.isNull(recipeCoverUrlIndex)) null else statement.A0(recipeCoverUrlIndex)
                        val servings: Int? = if (statement.isNull(servingsIndex)) null else statement.getLong(servingsIndex).toInt()
                        val category: String? = if (statement.isNull(categoryIndex)) null else statement.A0(categoryIndex)
                        val checkedAt: Long? = if (statement.isNull(checkedAtIndex)) null else statement.getLong(checkedAtIndex)
                        val removedAt: Long? = if (statement.isNull(removedAtIndex)) null else statement.getLong(removedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        val deleted = statement.getLong(deletedIndex).toInt() != 0
                        list.add(ShoppingListItem(id, serverId, name, quantity, recipeId, recipeName, recipeCoverUrl, servings, category, checkedAt, removedAt, updatedAt, deleted))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = o as SQLiteConnection
                // Returns items still on the list (removed_at NULL and not deleted), recipe items
                // included, newest update first. Kind 0, by contrast, leaves out recipe items and
                // sorts by name.
                val statement = connection.prepare("\n        SELECT * FROM shopping_list_items \n        WHERE deleted = 0 AND removed_at IS NULL \n        ORDER BY updated_at DESC\n    ")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val serverIdIndex = SQLiteStatementUtil.c(statement, "server_id")
                    val nameIndex = SQLiteStatementUtil.c(statement, "name")
                    val quantityIndex = SQLiteStatementUtil.c(statement, "quantity")
                    val recipeIdIndex = SQLiteStatementUtil.c(statement, "recipe_id")
                    val recipeNameIndex = SQLiteStatementUtil.c(statement, "recipe_name")
                    val recipeCoverUrlIndex = SQLiteStatementUtil.c(statement, "recipe_cover_url")
                    val servingsIndex = SQLiteStatementUtil.c(statement, "servings")
                    val categoryIndex = SQLiteStatementUtil.c(statement, "category")
                    val checkedAtIndex = SQLiteStatementUtil.c(statement, "checked_at")
                    val removedAtIndex = SQLiteStatementUtil.c(statement, "removed_at")
                    val updatedAtIndex = SQLiteStatementUtil.c(statement, "updated_at")
                    val deletedIndex = SQLiteStatementUtil.c(statement, "deleted")
                    val list = ArrayList<ShoppingListItem>()
                    while (statement.S0()) {
                        val id = statement.getLong(idIndex)
                        val serverId: Long? = if (statement.isNull(serverIdIndex)) null else statement.getLong(serverIdIndex)
                        val name = statement.A0(nameIndex)
                        val quantity: String? = if (statement.isNull(quantityIndex)) null else statement.A0(quantityIndex)
                        val recipeId: Long? = if (statement.isNull(recipeIdIndex)) null else statement.getLong(recipeIdIndex)
                        val recipeName: String? = if (statement.isNull(recipeNameIndex)) null else statement.A0(recipeNameIndex)
                        val recipeCoverUrl: String? = if (statement.isNull(recipeCoverUrlIndex)) null else statement.A0(recipeCoverUrlIndex)
                        val servings: Int? = if (statement.isNull(servingsIndex)) null else statement.getLong(servingsIndex).toInt()
                        val category: String? = if (statement.isNull(categoryIndex)) null else statement.A0(categoryIndex)
                        val checkedAt: Long? = if (statement.isNull(checkedAtIndex)) null else statement.getLong(checkedAtIndex)
                        val removedAt: Long? = if (statement.isNull(removedAtIndex)) null else statement.getLong(removedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        val deleted = statement.getLong(deletedIndex).toInt() != 0
                        list.add(ShoppingListItem(id, serverId, name, quantity, recipeId, recipeName, recipeCoverUrl, servings, category, checkedAt, removedAt, updatedAt, deleted))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val connection = o as SQLiteConnection
                // Only rows whose deleted value equals exactly 1 match and are removed from the
                // table.
                val statement = connection.prepare("DELETE FROM shopping_list_items WHERE deleted = 1")
                try {
                    // The call's return value is ignored and the branch returns Unit. No matching
                    // rows is not an error.
                    statement.S0()
                } finally {
                    statement.close()
                }
                Unit
            }
            7 -> {
                val connection = o as SQLiteConnection
                // Counts the same rows that kind 3 lists, then narrows the count to Int with
                // toInt.
                val statement = connection.prepare("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NOT NULL")
                try {
                    // COUNT(*) yields one row even on an empty table, so the 0 fallback applies
                    // only if this call returns false.
                    if (statement.S0()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val sequence = o as Sequence<*>
                // Nothing is taken from the sequence here beyond asking it for an iterator;
                // elements are reached only as the caller advances it.
                sequence.iterator()
            }
            // Returns the argument unchanged, null included.
            9 -> o
            // True only for null; any other value of any type gives false.
            10 -> o == null
            // Exact match on the hyphen; kinds 11 and 12 give the same result for every Char.
            11 -> (o as Char) == '-'
            12 -> (o as Char) == '-'
            13 -> {
                val ch = o as Char
                // Accepts both cases of the letter and nothing else: 'T' and 't' give true, 'x'
                // gives false.
                ch == 'T' || ch == 't'
            }
            // Exact match on the colon; kinds 14 and 15 give the same result for every Char.
            14 -> (o as Char) == ':'
            15 -> (o as Char) == ':'
            // For example, '7' gives true, while ':' and '/' give false, since '/' comes just
            // before '0'.
            16 -> {
                // ASCII digit: '9' is followed by ':'
                val ch = o as Char
                '0' <= ch && ch < ':'
            }
            17 -> {
                // Only the argument's type is checked. A value of another type throws here; an
                // AnimationScope returns Unit with no other effect.
                o as AnimationScope<*, *>
                Unit
            }
            18 -> {
                // Recomputes the total duration and adjusts a running seek animation if it changed
                val state = o as SeekableTransitionState<*>
                // state.f is captured before the call on h so the branch can tell whether that
                // call changed it. With h null, the two reads happen back to back.
                val previousDuration = state.f
                val observer = state.h
                if (observer != null) {
                    // Receives the state, TransitionKt.a and state.g. It is the only step between
                    // the two reads of state.f.
                    observer.e(state, TransitionKt.a, state.g)
                }
                val newDuration = state.f
                // When the two values are equal, the branch skips the rest and returns Unit.
                if (previousDuration != newDuration) {
                    // With state.o null and the new value nonzero, state.o() is called. A change
                    // to 0 with state.o null does nothing.
                    val animation = state.o
                    if (animation != null) {
                        // If animation.a already exceeds the new value, only state.k() is called
                        // and animation is left as it was. Otherwise animation.g takes the new
                        // value.
                        if (animation.a > newDuration) {
                            state.k()
                        } else {
                            animation.g = newDuration
                            if (animation.b == null) {
                                // animation.h is set only when animation.b is null. For example,
                                // with animation.e.a(0) at 0.25 and state.f at 400, MathKt.c
                                // receives (1 − 0.25) × 400 = 300.0.
                                animation.h = MathKt.c((1.0 - animation.e.a(0)) * state.f)
                            }
                        }
                    } else if (newDuration != 0L) {
                        state.o()
                    }
                }
                Unit
            }
            19 -> {
                val floatValue = o as Float
                // Wraps the Float as the single component of an AnimationVector1D.
                AnimationVector1D(floatValue)
            }
            20 -> {
                val intValue = o as Int
                // The Int is widened to Float first. Magnitudes above 2^24 can lose their lowest
                // bits: 16777217 becomes 16777216.0.
                AnimationVector1D(intValue.toFloat())
            }
            // Float.toInt truncates toward zero and saturates: 2.9 gives 2, -2.9 gives -2, NaN
            // gives 0, and values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
            21 -> (o as AnimationVector1D).value.toInt()
            22 -> {
                val dp = o as Dp
                // Stores the dp number itself, so Dp(8) becomes a vector holding 8.0; kind 23
                // turns it back into a Dp.
                AnimationVector1D(dp.value)
            }
            23 -> {
                val value = (o as AnimationVector1D).value
                Dp(value)
            }
            24 -> {
                // The high 32 bits of packedValue, taken with shr 32, become the first component.
                // The low 32 bits, taken with the mask and toInt, become the second. Both are read
                // back as raw float bits.
                val offset = o as DpOffset
                AnimationVector2D(
                    Float.fromBits((offset.packedValue shr 32).toInt()),
                    Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                )
            }
            25 -> {
                // Reverses kind 24: v1 goes to the high half and v2 to the low half. A round trip
                // keeps both floats bit for bit, NaN payloads included.
                val vector = o as AnimationVector2D
                val x = vector.v1
                val y = vector.v2
                // y's bits are masked after widening to Long because a negative Int, such as the
                // bits of -1.0f, would otherwise sign-extend, set all upper 32 bits and overwrite
                // x.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                DpOffset(packed)
            }
            26 -> {
                // Splits Size's packed value the same way as kind 24: high half to v1, low half to
                // v2.
                val size = o as Size
                AnimationVector2D(
                    Float.fromBits((size.packedValue shr 32).toInt()),
                    Float.fromBits((size.packedValue and 0xffffffffL).toInt())
                )
            }
            27 -> {
                val vector = o as AnimationVector2D
                val width = vector.v1
                val height = vector.v2
                // Rebuilds the packed value with the same shift and mask as kind 25, width in the
                // high half.
                val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                Size(packed)
            }
            28 -> {
                // Splits Offset's packed value the same way as kind 24.
                val offset = o as Offset
                AnimationVector2D(
                    Float.fromBits((offset.packedValue shr 32).toInt()),
                    Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                )
            }
            else -> {
                // Every kind not matched above, including 29 and any negative kind, lands here. It
                // requires an AnimationVector2D and packs it into an Offset as in kind 25.
                val vector = o as AnimationVector2D
                val x = vector.v1
                val y = vector.v2
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                Offset(packed)
            }
        }
    }
}
