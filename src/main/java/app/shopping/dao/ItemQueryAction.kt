/*
 * Picks one of five fixed SQL reads by kind, binds the single long key as its only parameter, and
 * turns the result rows into objects. The value comes back as Any?, so the caller must already
 * know which shape to cast to. Kinds 0 and 1 yield a list of ShoppingListItem, kinds 2 and 3 yield
 * one ShoppingListItem or null, and every other kind reads the workspec table into a list of
 * WorkSpec. Each branch follows the same order: build the SQL text, pass it to connection.V0
 * inside use so the result is closed when the block ends, hand the key to g at position 1, fetch
 * every column index once, then read rows. Nothing is kept between calls; each invocation works
 * only with the connection it is given.
 */
package app.shopping.dao

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import androidx.work.impl.utils.NetworkRequestCompat
import com.dalnorix.icook.shop.data.ShoppingListItem

/**
 * Runs one of several read queries bound to a single long [key]; [kind] selects the query.
 */
internal class ItemQueryAction(val key: Long, val kind: Int) : (SQLiteConnection) -> Any? {
    /**
     * The when is an expression, so the value of the chosen branch's use block is what invoke
     * returns. Kinds 0 to 3 are matched exactly, and any other Int, including negatives, falls to
     * the else branch, which queries workspec instead of the shopping table.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // Kind 0 treats key as a recipe_id and returns that recipe's live items: rows with deleted
        // = 0 and no removed_at, sorted by name. Because key is a non-null Long and recipe_id = ?
        // never matches NULL in SQL, items not tied to a recipe are never returned here.
        0 -> {
            // ORDER BY name uses whatever collation the column has, which is SQLite's byte-wise
            // default unless the table declares another, so upper- and lower-case names may not
            // interleave.
            val _sql: String = """
        SELECT * FROM shopping_list_items 
        WHERE deleted = 0 AND removed_at IS NULL AND recipe_id = ?
        ORDER BY name ASC
    """
            // use closes the statement when the block ends, whether the rows were all read or an
            // exception escaped. The block's last expression, _result, becomes the branch value.
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The key is the only argument and goes to position 1, since SQL parameter
                // positions start at 1 and there is a single ? in the text.
                _stmt.g(_argIndex, key)
                // Column indexes are fetched once, before any row is read, and reused for every
                // row in the loop. The names must match the table's column names exactly.
                val _columnIndexOfId: Int = SQLiteStatementUtil.c(_stmt, "id")
                val _columnIndexOfServerId: Int = SQLiteStatementUtil.c(_stmt, "server_id")
                val _columnIndexOfName: Int = SQLiteStatementUtil.c(_stmt, "name")
                val _columnIndexOfQuantity: Int = SQLiteStatementUtil.c(_stmt, "quantity")
                val _columnIndexOfRecipeId: Int = SQLiteStatementUtil.c(_stmt, "recipe_id")
                val _columnIndexOfRecipeName: Int = SQLiteStatementUtil.c(_stmt, "recipe_name")
                val _columnIndexOfRecipeCoverUrl: Int = SQLiteStatementUtil.c(_stmt, "recipe_cover_url")
                val _columnIndexOfServings: Int = SQLiteStatementUtil.c(_stmt, "servings")
                val _columnIndexOfCategory: Int = SQLiteStatementUtil.c(_stmt, "category")
                val _columnIndexOfCheckedAt: Int = SQLiteStatementUtil.c(_stmt, "checked_at")
                val _columnIndexOfRemovedAt: Int = SQLiteStatementUtil.c(_stmt, "removed_at")
                val _columnIndexOfUpdatedAt: Int = SQLiteStatementUtil.c(_stmt, "updated_at")
                val _columnIndexOfDeleted: Int = SQLiteStatementUtil.c(_stmt, "deleted")
                // Starts empty, so a recipe with no matching rows yields an empty list rather than
                // null.
                val _result: MutableList<ShoppingListItem> = mutableListOf()
                // Rows are appended in the order the query delivers them, so the list keeps the
                // ORDER BY.
                while (_stmt.S0()) {
                    val _item: ShoppingListItem
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    // Nullable columns are checked with isNull before reading, so a NULL stays
                    // null in the item instead of being read as a value. id, name, updated_at and
                    // deleted are read without that check.
                    val _tmpServerId: Long?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.A0(_columnIndexOfName)
                    val _tmpQuantity: String?
                    if (_stmt.isNull(_columnIndexOfQuantity)) {
                        _tmpQuantity = null
                    } else {
                        _tmpQuantity = _stmt.A0(_columnIndexOfQuantity)
                    }
                    val _tmpRecipeId: Long?
                    if (_stmt.isNull(_columnIndexOfRecipeId)) {
                        _tmpRecipeId = null
                    } else {
                        _tmpRecipeId = _stmt.getLong(_columnIndexOfRecipeId)
                    }
                    val _tmpRecipeName: String?
                    if (_stmt.isNull(_columnIndexOfRecipeName)) {
                        _tmpRecipeName = null
                    } else {
                        _tmpRecipeName = _stmt.A0(_columnIndexOfRecipeName)
                    }
                    val _tmpRecipeCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfRecipeCoverUrl)) {
                        _tmpRecipeCoverUrl = null
                    } else {
                        _tmpRecipeCoverUrl = _stmt.A0(_columnIndexOfRecipeCoverUrl)
                    }
                    val _tmpServings: Int?
                    if (_stmt.isNull(_columnIndexOfServings)) {
                        _tmpServings = null
                    } else {
                        // servings is read as a Long and narrowed with toInt, which keeps only the
                        // low 32 bits; a stored 4294967297 would become 1.
                        _tmpServings = _stmt.getLong(_columnIndexOfServings).toInt()
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.A0(_columnIndexOfCategory)
                    }
                    val _tmpCheckedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCheckedAt)) {
                        _tmpCheckedAt = null
                    } else {
                        _tmpCheckedAt = _stmt.getLong(_columnIndexOfCheckedAt)
                    }
                    val _tmpRemovedAt: Long?
                    if (_stmt.isNull(_columnIndexOfRemovedAt)) {
                        _tmpRemovedAt = null
                    } else {
                        _tmpRemovedAt = _stmt.getLong(_columnIndexOfRemovedAt)
                    }
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    // deleted is stored as an integer, and any nonzero value becomes true: 1 gives
                    // true and 0 gives false. The narrowing to Int happens before the test, so a
                    // stored 4294967296 would give 0 and read as false.
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp != 0
                    // Arguments are passed by position, so their order must match
                    // ShoppingListItem's constructor. checked_at and removed_at are both Long?, so
                    // swapping them would still compile and silently mix the two timestamps.
                    _item = ShoppingListItem(_tmpId,_tmpServerId,_tmpName,_tmpQuantity,_tmpRecipeId,_tmpRecipeName,_tmpRecipeCoverUrl,_tmpServings,_tmpCategory,_tmpCheckedAt,_tmpRemovedAt,_tmpUpdatedAt,_tmpDeleted)
                    _result.add(_item)
                }
                _result
            }
        }
        // Kind 1 treats key as an updated_at threshold. It returns rows changed after that
        // threshold plus every live row that has no server_id, oldest change first. With key =
        // 1000, a live row with server_id NULL and updated_at 500 comes in through the first
        // clause. A row with server_id 7 and updated_at 1000 is left out, because the comparison
        // is strict. A deleted row with server_id NULL and updated_at 1200 comes in through the
        // second clause.
        1 -> {
            // A row that matches both clauses appears once, because the WHERE is evaluated per
            // row. With key = 0, every row whose updated_at is positive is returned, along with
            // the live rows that lack a server_id.
            val _sql: String = """
        SELECT * FROM shopping_list_items 
        WHERE (server_id IS NULL AND deleted = 0) 
           OR (updated_at > ?)
        ORDER BY updated_at ASC
    """
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.g(_argIndex, key)
                val _columnIndexOfId: Int = SQLiteStatementUtil.c(_stmt, "id")
                val _columnIndexOfServerId: Int = SQLiteStatementUtil.c(_stmt, "server_id")
                val _columnIndexOfName: Int = SQLiteStatementUtil.c(_stmt, "name")
                val _columnIndexOfQuantity: Int = SQLiteStatementUtil.c(_stmt, "quantity")
                val _columnIndexOfRecipeId: Int = SQLiteStatementUtil.c(_stmt, "recipe_id")
                val _columnIndexOfRecipeName: Int = SQLiteStatementUtil.c(_stmt, "recipe_name")
                val _columnIndexOfRecipeCoverUrl: Int = SQLiteStatementUtil.c(_stmt, "recipe_cover_url")
                val _columnIndexOfServings: Int = SQLiteStatementUtil.c(_stmt, "servings")
                val _columnIndexOfCategory: Int = SQLiteStatementUtil.c(_stmt, "category")
                val _columnIndexOfCheckedAt: Int = SQLiteStatementUtil.c(_stmt, "checked_at")
                val _columnIndexOfRemovedAt: Int = SQLiteStatementUtil.c(_stmt, "removed_at")
                val _columnIndexOfUpdatedAt: Int = SQLiteStatementUtil.c(_stmt, "updated_at")
                val _columnIndexOfDeleted: Int = SQLiteStatementUtil.c(_stmt, "deleted")
                // The mapping below is identical, column by column, to kind 0. A change to the
                // table or to ShoppingListItem has to be made in all four shopping branches.
                val _result: MutableList<ShoppingListItem> = mutableListOf()
                while (_stmt.S0()) {
                    val _item: ShoppingListItem
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpServerId: Long?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.A0(_columnIndexOfName)
                    val _tmpQuantity: String?
                    if (_stmt.isNull(_columnIndexOfQuantity)) {
                        _tmpQuantity = null
                    } else {
                        _tmpQuantity = _stmt.A0(_columnIndexOfQuantity)
                    }
                    val _tmpRecipeId: Long?
                    if (_stmt.isNull(_columnIndexOfRecipeId)) {
                        _tmpRecipeId = null
                    } else {
                        _tmpRecipeId = _stmt.getLong(_columnIndexOfRecipeId)
                    }
                    val _tmpRecipeName: String?
                    if (_stmt.isNull(_columnIndexOfRecipeName)) {
                        _tmpRecipeName = null
                    } else {
                        _tmpRecipeName = _stmt.A0(_columnIndexOfRecipeName)
                    }
                    val _tmpRecipeCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfRecipeCoverUrl)) {
                        _tmpRecipeCoverUrl = null
                    } else {
                        _tmpRecipeCoverUrl = _stmt.A0(_columnIndexOfRecipeCoverUrl)
                    }
                    val _tmpServings: Int?
                    if (_stmt.isNull(_columnIndexOfServings)) {
                        _tmpServings = null
                    } else {
                        _tmpServings = _stmt.getLong(_columnIndexOfServings).toInt()
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.A0(_columnIndexOfCategory)
                    }
                    val _tmpCheckedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCheckedAt)) {
                        _tmpCheckedAt = null
                    } else {
                        _tmpCheckedAt = _stmt.getLong(_columnIndexOfCheckedAt)
                    }
                    val _tmpRemovedAt: Long?
                    if (_stmt.isNull(_columnIndexOfRemovedAt)) {
                        _tmpRemovedAt = null
                    } else {
                        _tmpRemovedAt = _stmt.getLong(_columnIndexOfRemovedAt)
                    }
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp != 0
                    _item = ShoppingListItem(_tmpId,_tmpServerId,_tmpName,_tmpQuantity,_tmpRecipeId,_tmpRecipeName,_tmpRecipeCoverUrl,_tmpServings,_tmpCategory,_tmpCheckedAt,_tmpRemovedAt,_tmpUpdatedAt,_tmpDeleted)
                    _result.add(_item)
                }
                // An empty result gives an empty list, never null.
                _result
            }
        }
        // Kind 2 looks up one row by its local id. Unlike kind 0, it applies no deleted or
        // removed_at filter, so soft-deleted or removed rows are returned as well.
        2 -> {
            // LIMIT 1 caps the result at one row, and the code below reads at most that one.
            val _sql: String = "SELECT * FROM shopping_list_items WHERE id = ? LIMIT 1"
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.g(_argIndex, key)
                val _columnIndexOfId: Int = SQLiteStatementUtil.c(_stmt, "id")
                val _columnIndexOfServerId: Int = SQLiteStatementUtil.c(_stmt, "server_id")
                val _columnIndexOfName: Int = SQLiteStatementUtil.c(_stmt, "name")
                val _columnIndexOfQuantity: Int = SQLiteStatementUtil.c(_stmt, "quantity")
                val _columnIndexOfRecipeId: Int = SQLiteStatementUtil.c(_stmt, "recipe_id")
                val _columnIndexOfRecipeName: Int = SQLiteStatementUtil.c(_stmt, "recipe_name")
                val _columnIndexOfRecipeCoverUrl: Int = SQLiteStatementUtil.c(_stmt, "recipe_cover_url")
                val _columnIndexOfServings: Int = SQLiteStatementUtil.c(_stmt, "servings")
                val _columnIndexOfCategory: Int = SQLiteStatementUtil.c(_stmt, "category")
                val _columnIndexOfCheckedAt: Int = SQLiteStatementUtil.c(_stmt, "checked_at")
                val _columnIndexOfRemovedAt: Int = SQLiteStatementUtil.c(_stmt, "removed_at")
                val _columnIndexOfUpdatedAt: Int = SQLiteStatementUtil.c(_stmt, "updated_at")
                val _columnIndexOfDeleted: Int = SQLiteStatementUtil.c(_stmt, "deleted")
                // _stmt.S0() is called once, not in a loop. When it returns false no row matched,
                // and the branch yields null.
                val _result: ShoppingListItem?
                if (_stmt.S0()) {
                    // Same field order and null handling as the loop in kind 0, written as one
                    // expression. Each conditional reads a nullable column only when isNull is
                    // false.
                    _result = ShoppingListItem(_stmt.getLong(_columnIndexOfId),if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),_stmt.A0(_columnIndexOfName),if (_stmt.isNull(_columnIndexOfQuantity)) null else _stmt.A0(_columnIndexOfQuantity),if (_stmt.isNull(_columnIndexOfRecipeId)) null else _stmt.getLong(_columnIndexOfRecipeId),if (_stmt.isNull(_columnIndexOfRecipeName)) null else _stmt.A0(_columnIndexOfRecipeName),if (_stmt.isNull(_columnIndexOfRecipeCoverUrl)) null else _stmt.A0(_columnIndexOfRecipeCoverUrl),if (_stmt.isNull(_columnIndexOfServings)) null else _stmt.getLong(_columnIndexOfServings).toInt(),if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.A0(_columnIndexOfCategory),if (_stmt.isNull(_columnIndexOfCheckedAt)) null else _stmt.getLong(_columnIndexOfCheckedAt),if (_stmt.isNull(_columnIndexOfRemovedAt)) null else _stmt.getLong(_columnIndexOfRemovedAt),_stmt.getLong(_columnIndexOfUpdatedAt),_stmt.getLong(_columnIndexOfDeleted).toInt() != 0)
                } else {
                    _result = null
                }
                _result
            }
        }
        // Kind 3 does the same single-row lookup keyed on server_id instead of id, again without
        // filtering out deleted or removed rows.
        3 -> {
            // There is no ORDER BY, so when several rows share a server_id, which one LIMIT 1
            // returns is left to SQLite. A key that matches no row yields null.
            val _sql: String = "SELECT * FROM shopping_list_items WHERE server_id = ? LIMIT 1"
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.g(_argIndex, key)
                val _columnIndexOfId: Int = SQLiteStatementUtil.c(_stmt, "id")
                val _columnIndexOfServerId: Int = SQLiteStatementUtil.c(_stmt, "server_id")
                val _columnIndexOfName: Int = SQLiteStatementUtil.c(_stmt, "name")
                val _columnIndexOfQuantity: Int = SQLiteStatementUtil.c(_stmt, "quantity")
                val _columnIndexOfRecipeId: Int = SQLiteStatementUtil.c(_stmt, "recipe_id")
                val _columnIndexOfRecipeName: Int = SQLiteStatementUtil.c(_stmt, "recipe_name")
                val _columnIndexOfRecipeCoverUrl: Int = SQLiteStatementUtil.c(_stmt, "recipe_cover_url")
                val _columnIndexOfServings: Int = SQLiteStatementUtil.c(_stmt, "servings")
                val _columnIndexOfCategory: Int = SQLiteStatementUtil.c(_stmt, "category")
                val _columnIndexOfCheckedAt: Int = SQLiteStatementUtil.c(_stmt, "checked_at")
                val _columnIndexOfRemovedAt: Int = SQLiteStatementUtil.c(_stmt, "removed_at")
                val _columnIndexOfUpdatedAt: Int = SQLiteStatementUtil.c(_stmt, "updated_at")
                val _columnIndexOfDeleted: Int = SQLiteStatementUtil.c(_stmt, "deleted")
                val _result: ShoppingListItem?
                if (_stmt.S0()) {
                    _result = ShoppingListItem(_stmt.getLong(_columnIndexOfId),if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getLong(_columnIndexOfServerId),_stmt.A0(_columnIndexOfName),if (_stmt.isNull(_columnIndexOfQuantity)) null else _stmt.A0(_columnIndexOfQuantity),if (_stmt.isNull(_columnIndexOfRecipeId)) null else _stmt.getLong(_columnIndexOfRecipeId),if (_stmt.isNull(_columnIndexOfRecipeName)) null else _stmt.A0(_columnIndexOfRecipeName),if (_stmt.isNull(_columnIndexOfRecipeCoverUrl)) null else _stmt.A0(_columnIndexOfRecipeCoverUrl),if (_stmt.isNull(_columnIndexOfServings)) null else _stmt.getLong(_columnIndexOfServings).toInt(),if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.A0(_columnIndexOfCategory),if (_stmt.isNull(_columnIndexOfCheckedAt)) null else _stmt.getLong(_columnIndexOfCheckedAt),if (_stmt.isNull(_columnIndexOfRemovedAt)) null else _stmt.getLong(_columnIndexOfRemovedAt),_stmt.getLong(_columnIndexOfUpdatedAt),_stmt.getLong(_columnIndexOfDeleted).toInt() != 0)
                } else {
                    _result = null
                }
                // The result is a ShoppingListItem? carried as Any?, so callers of kinds 2 and 3
                // must cast to the nullable type.
                _result
            }
        }
        else -> {
            // Any kind other than 0 to 3 reads the workspec table, treating key as an inclusive
            // lower bound on last_enqueue_time and returning matches newest first. With key =
            // 5000, rows enqueued at 5000 and 7000 both qualify and come back as 7000 then 5000,
            // while a row at 4999 does not. The state filter compares the stored integer codes
            // directly.
            val _sql: String = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
            connection.V0(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Only the key is passed in; the state codes are literals in the SQL text, so
                // changing the set of states means editing that string.
                _stmt.g(_argIndex, key)
                // All 33 column indexes are fetched up front, including the nine that feed
                // Constraints rather than WorkSpec directly.
                val _columnIndexOfId: Int = SQLiteStatementUtil.c(_stmt, "id")
                val _columnIndexOfState: Int = SQLiteStatementUtil.c(_stmt, "state")
                val _columnIndexOfWorkerClassName: Int = SQLiteStatementUtil.c(_stmt, "worker_class_name")
                val _columnIndexOfInputMergerClassName: Int = SQLiteStatementUtil.c(_stmt, "input_merger_class_name")
                val _columnIndexOfInput: Int = SQLiteStatementUtil.c(_stmt, "input")
                val _columnIndexOfOutput: Int = SQLiteStatementUtil.c(_stmt, "output")
                val _columnIndexOfInitialDelay: Int = SQLiteStatementUtil.c(_stmt, "initial_delay")
                val _columnIndexOfIntervalDuration: Int = SQLiteStatementUtil.c(_stmt, "interval_duration")
                val _columnIndexOfFlexDuration: Int = SQLiteStatementUtil.c(_stmt, "flex_duration")
                val _columnIndexOfRunAttemptCount: Int = SQLiteStatementUtil.c(_stmt, "run_attempt_count")
                val _columnIndexOfBackoffPolicy: Int = SQLiteStatementUtil.c(_stmt, "backoff_policy")
                val _columnIndexOfBackoffDelayDuration: Int = SQLiteStatementUtil.c(_stmt, "backoff_delay_duration")
                val _columnIndexOfLastEnqueueTime: Int = SQLiteStatementUtil.c(_stmt, "last_enqueue_time")
                val _columnIndexOfMinimumRetentionDuration: Int = SQLiteStatementUtil.c(_stmt, "minimum_retention_duration")
                val _columnIndexOfScheduleRequestedAt: Int = SQLiteStatementUtil.c(_stmt, "schedule_requested_at")
                val _columnIndexOfRunInForeground: Int = SQLiteStatementUtil.c(_stmt, "run_in_foreground")
                val _columnIndexOfOutOfQuotaPolicy: Int = SQLiteStatementUtil.c(_stmt, "out_of_quota_policy")
                val _columnIndexOfPeriodCount: Int = SQLiteStatementUtil.c(_stmt, "period_count")
                val _columnIndexOfGeneration: Int = SQLiteStatementUtil.c(_stmt, "generation")
                val _columnIndexOfNextScheduleTimeOverride: Int = SQLiteStatementUtil.c(_stmt, "next_schedule_time_override")
                val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = SQLiteStatementUtil.c(_stmt, "next_schedule_time_override_generation")
                val _columnIndexOfStopReason: Int = SQLiteStatementUtil.c(_stmt, "stop_reason")
                val _columnIndexOfTraceTag: Int = SQLiteStatementUtil.c(_stmt, "trace_tag")
                val _columnIndexOfBackoffOnSystemInterruptions: Int = SQLiteStatementUtil.c(_stmt, "backoff_on_system_interruptions")
                val _columnIndexOfRequiredNetworkType: Int = SQLiteStatementUtil.c(_stmt, "required_network_type")
                val _columnIndexOfRequiredNetworkRequest: Int = SQLiteStatementUtil.c(_stmt, "required_network_request")
                val _columnIndexOfRequiresCharging: Int = SQLiteStatementUtil.c(_stmt, "requires_charging")
                val _columnIndexOfRequiresDeviceIdle: Int = SQLiteStatementUtil.c(_stmt, "requires_device_idle")
                val _columnIndexOfRequiresBatteryNotLow: Int = SQLiteStatementUtil.c(_stmt, "requires_battery_not_low")
                val _columnIndexOfRequiresStorageNotLow: Int = SQLiteStatementUtil.c(_stmt, "requires_storage_not_low")
                val _columnIndexOfTriggerContentUpdateDelay: Int = SQLiteStatementUtil.c(_stmt, "trigger_content_update_delay")
                val _columnIndexOfTriggerMaxContentDelay: Int = SQLiteStatementUtil.c(_stmt, "trigger_max_content_delay")
                val _columnIndexOfContentUriTriggers: Int = SQLiteStatementUtil.c(_stmt, "content_uri_triggers")
                // Starts empty, so when no work passes the time and state filters, the branch
                // returns an empty list.
                val _result: MutableList<WorkSpec> = mutableListOf()
                while (_stmt.S0()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = _stmt.A0(_columnIndexOfId)
                    val _tmpState: WorkInfo.State
                    // state is read as a Long, narrowed to Int and handed to WorkTypeConverters.e,
                    // whose result fills the WorkInfo.State local. backoff_policy,
                    // out_of_quota_policy and required_network_type follow the same pattern with
                    // their own converters.
                    _tmpState = WorkTypeConverters.e(_stmt.getLong(_columnIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.A0(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String?
                    _tmpInputMergerClassName = _stmt.A0(_columnIndexOfInputMergerClassName)
                    // input and output are read as byte arrays, and each becomes a Data value
                    // through Data.Companion.a.
                    val _tmpInput: Data
                    val _tmp: ByteArray
                    _tmp = _stmt.getBlob(_columnIndexOfInput)
                    _tmpInput = Data.Companion.a(_tmp)
                    val _tmpOutput: Data
                    val _tmp_1: ByteArray
                    _tmp_1 = _stmt.getBlob(_columnIndexOfOutput)
                    _tmpOutput = Data.Companion.a(_tmp_1)
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    // run_attempt_count, period_count, generation,
                    // next_schedule_time_override_generation and stop_reason are read as Long and
                    // narrowed with toInt.
                    _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = WorkTypeConverters.b(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                    // run_in_foreground, like the four requires_ flags further down, is an integer
                    // column: after narrowing to Int, any nonzero value means true.
                    _tmpRunInForeground = _tmp_2 != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = WorkTypeConverters.d(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                    val _tmpPeriodCount: Int
                    _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                    val _tmpGeneration: Int
                    _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpNextScheduleTimeOverride: Long
                    _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                    val _tmpNextScheduleTimeOverrideGeneration: Int
                    _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                    val _tmpStopReason: Int
                    _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                    // trace_tag is checked with isNull, so a NULL stays null instead of being read
                    // as text.
                    val _tmpTraceTag: String?
                    if (_stmt.isNull(_columnIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = _stmt.A0(_columnIndexOfTraceTag)
                    }
                    // backoff_on_system_interruptions has three outcomes: NULL gives null, 0 gives
                    // false and any other value gives true. The isNull check comes first, so the
                    // number is only read when the column holds one.
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    val _tmp_4: Int?
                    _tmp_4 = _tmp_3
                    // The safe call keeps null as null instead of turning a missing value into
                    // false.
                    _tmpBackoffOnSystemInterruptions = _tmp_4?.let { it != 0 }
                    // Constraints is assembled from its nine columns first and then passed to
                    // WorkSpec as a single argument.
                    val _tmpConstraints: Constraints
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = WorkTypeConverters.c(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    val _tmp_5: ByteArray
                    _tmp_5 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                    // required_network_request is a blob column, passed to WorkTypeConverters.g to
                    // fill the NetworkRequestCompat local.
                    _tmpRequiredNetworkRequest = WorkTypeConverters.g(_tmp_5)
                    val _tmpRequiresCharging: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                    _tmpRequiresCharging = _tmp_6 != 0
                    val _tmpRequiresDeviceIdle: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                    _tmpRequiresDeviceIdle = _tmp_7 != 0
                    val _tmpRequiresBatteryNotLow: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                    _tmpRequiresBatteryNotLow = _tmp_8 != 0
                    val _tmpRequiresStorageNotLow: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                    _tmpRequiresStorageNotLow = _tmp_9 != 0
                    val _tmpTriggerContentUpdateDelay: Long
                    _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                    val _tmpTriggerMaxContentDelay: Long
                    _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                    val _tmp_10: ByteArray
                    _tmp_10 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                    // content_uri_triggers is read as a blob and converted by
                    // WorkTypeConverters.a; the local's type is inferred from that call.
                    val _tmpContentUriTriggers = WorkTypeConverters.a(_tmp_10)
                    // Arguments follow the Constraints constructor by position. The network
                    // request comes before the network type, the reverse of the order in which the
                    // two locals were read.
                    _tmpConstraints = Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                    // WorkSpec takes 25 positional arguments, with the constraints object tenth.
                    // Many neighbours share a type, such as the Long durations and times and the
                    // Int counters, so a reordering would compile but put values in the wrong
                    // fields.
                    _item = WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                    _result.add(_item)
                }
                // The list is returned as Any?, so callers using the else kinds must cast it to a
                // list of WorkSpec.
                _result
            }
        }
    }
}
