/*
 * Runs one of many unrelated actions on a single untyped argument, chosen by the integer fixed
 * when the object is built. The actions are: passing a Throwable to Timber, simple predicates on
 * strings, lists and account status, building Compose list-state and animation values, and SQL
 * reads and deletes on guest saved recipes, keyword tables and the tables that fill WorkManager's
 * WorkSpec. Every branch casts the argument to the type it expects, so the caller must pair index
 * and argument, and a mismatch fails with a cast exception instead of giving a wrong result. Each
 * query branch prepares one statement on the passed SQLiteConnection, copies rows into a new list
 * and closes the statement in a finally block. The only state is the immutable index, and results
 * come back as Any for the caller to cast.
 */
package app.collections.callbacks

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation3.scene.Scene
import androidx.navigation3.ui.AnimatedSceneKey
import androidx.room.util.getColumnIndexOrThrow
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

import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao_Impl
import com.dalnorix.icook.search.KeywordRecipe

import java.util.Date

import timber.log.Timber

/**
 * Shared callback that runs the action selected by [queryIndex]; any index past the
 * known ones counts the pending content URI work specs.
 */
class DatabaseQueryFunction(
    @JvmField val queryIndex: Int
) : Function1<Any?, Any> {

    /**
     * Selects branch 13, so invoke on an instance made this way returns Unit whatever argument it
     * gets.
     */
    constructor(index: Int, result: LazyListMeasureResult) : this(13)

    /**
     * Selects branch 21, so invoke expects a SQLiteConnection and returns up to 30 KeywordRecipe
     * rows.
     */
    constructor(dao: KeywordRecipeDao_Impl) : this(21)

    /**
     * The parameter is a SQLiteConnection only in branches 17 through 28 and the final else.
     * Elsewhere it is a Throwable, String, List, account status or Scene, and branches 11, 13, 15
     * and 16 never read it. Any index outside 0 to 28, negative ones included, reaches the else
     * count query.
     */
    override operator fun invoke(connection: Any?): Any = when (queryIndex) {
        // Branches 0, 1, 2, 4, 6, 7 and 9 have the same body: the argument is cast to Throwable
        // and handed to Timber.a.d, and Unit is returned. A null or non-Throwable argument throws
        // at the cast, so nothing is passed on in that case.
        0 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        1 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        2 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        // Exact, case-sensitive comparison against two keys: "recipe_save" and "recipe_save_limit"
        // give true, while "recipe_saved" or "Recipe_Save" give false. A null argument fails the
        // non-null cast and throws instead of returning false.
        3 -> {
            val key = connection as String
            key == "recipe_save" || key == "recipe_save_limit"
        }
        4 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        // True for a list with at least one element and false for an empty one. The elements are
        // never inspected, so a list holding only nulls still counts as non-empty.
        5 -> {
            (connection as List<*>).isNotEmpty()
        }
        6 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        7 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        // The cast binds before the is-check, so the argument must already be some AccountStatus.
        // The result is true only for the LoginStatus subtype and false for every other status,
        // and null throws at the cast.
        8 -> {
            connection as AccountPreferences.AccountStatus is AccountPreferences.AccountStatus.LoginStatus
        }
        9 -> {
            Timber.a.d(connection as Throwable)
            Unit
        }
        // Casts straight to LoginStatus without the type test that branch 8 performs, so any other
        // AccountStatus throws ClassCastException. For a LoginStatus the result is true exactly
        // when its user is non-null.
        10 -> {
            (connection as AccountPreferences.AccountStatus.LoginStatus).user != null
        }
        // Returns Unit without touching the argument, so any value, null included, is accepted.
        11 -> Unit
        // Expects a list whose first two entries are numbers, used in order as LazyListState's
        // first visible item index and scroll offset; for example listOf(4, 120L) gives
        // LazyListState(4, 120). Entries past the second are ignored, and a shorter list throws
        // IndexOutOfBoundsException. toInt keeps only the low 32 bits of a Long that does not fit
        // in an Int.
        12 -> {
            val list = connection as List<*>
            LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        // Same result as branch 11; this is the branch chosen by the constructor that takes an
        // index and a LazyListMeasureResult.
        13 -> Unit
        // Builds a new AnimatedSceneKey around the Scene on every call; a non-Scene argument
        // throws at the cast.
        14 -> AnimatedSceneKey(connection as Scene)
        // Branches 15 and 16 build the same ContentTransform from the same calls and ignore the
        // argument. Each call constructs fresh spec objects rather than reusing shared ones, and a
        // change to the values passed here must be made in both branches to keep them alike.
        15 -> ContentTransform(
            EnterExitTransitionKt.a(AnimationSpecKt.c(700, 6, null)),
            EnterExitTransitionKt.b(AnimationSpecKt.c(700, 6, null))
        )
        16 -> ContentTransform(
            EnterExitTransitionKt.a(AnimationSpecKt.c(700, 6, null)),
            EnterExitTransitionKt.b(AnimationSpecKt.c(700, 6, null))
        )
        // Reads only recipe_id, by position 0, from every guest_saved_recipes row. With no ORDER
        // BY the row order is whatever SQLite returns, and an empty table gives an empty list.
        // getLong(0).toInt() keeps only the low 32 bits of ids above Int range.
        17 -> {
            val sql = connection as SQLiteConnection
            val _stmt = sql.prepare("SELECT recipe_id FROM guest_saved_recipes")
            // The finally block closes the statement whether the loop finishes or a getter throws.
            // Every query branch below follows the same prepare, try, close pattern, and the
            // statement must not be used after it is closed.
            try {
                val _result = mutableListOf<Int>()
                while (_stmt.step()) {
                    val _item: Int
                    _item = _stmt.getLong(0).toInt()
                    // Values are appended in the order step() returns rows, so the list mirrors
                    // the query's result order.
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        18 -> {
            val sql = connection as SQLiteConnection
            // Rows come back newest created_at first; rows with equal created_at have no defined
            // order between them.
            val _stmt = sql.prepare("SELECT * FROM guest_saved_recipes ORDER BY created_at DESC")
            try {
                // Column positions are looked up by name once before the loop, so the code does
                // not depend on the column order of SELECT *. A missing column makes
                // getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfRecipeId = getColumnIndexOrThrow(_stmt, "recipe_id")
                val _columnIndexOfRecipeJson = getColumnIndexOrThrow(_stmt, "recipe_json")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _result = mutableListOf<GuestSavedRecipe>()
                while (_stmt.step()) {
                    val _item: GuestSavedRecipe
                    val _tmpRecipeId: Int
                    _tmpRecipeId = _stmt.getLong(_columnIndexOfRecipeId).toInt()
                    val _tmpRecipeJson: String
                    _tmpRecipeJson = _stmt.getText(_columnIndexOfRecipeJson)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    // Each row becomes a GuestSavedRecipe from its id, raw JSON text and
                    // created_at value; the JSON is kept as a string and is not parsed here.
                    _item = GuestSavedRecipe(_tmpRecipeId,_tmpRecipeJson,_tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Removes every guest_saved_recipes row. A single step() executes the DELETE, and the
        // branch returns Unit rather than the number of rows removed.
        19 -> {
            val sql = connection as SQLiteConnection
            val _stmt = sql.prepare("DELETE FROM guest_saved_recipes")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Only rows flagged sticky = 1 are returned, as titles in ascending last_used_time order,
        // so the least recently used sticky title comes first.
        20 -> {
            val sql = connection as SQLiteConnection
            val _stmt = sql.prepare("SELECT title FROM keyword_ingredient WHERE sticky = 1 ORDER BY last_used_time")
            try {
                val _result = mutableListOf<String>()
                // title is read by position 0, the only selected column; the list is empty when no
                // sticky row exists.
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        21 -> {
            val sql = connection as SQLiteConnection
            // Newest last_used_time first, capped at 30 rows: with 45 rows in keyword_recipe, the
            // 30 most recent come back and the other 15 are left out.
            val _stmt = sql.prepare("SELECT * FROM keyword_recipe ORDER BY last_used_time DESC LIMIT 30")
            try {
                // Only title and last_used_time are looked up; any other keyword_recipe columns
                // returned by SELECT * are never read.
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfLastUsedTime = getColumnIndexOrThrow(_stmt, "last_used_time")
                val _result = mutableListOf<KeywordRecipe>()
                while (_stmt.step()) {
                    val _item: KeywordRecipe
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    // last_used_time is read as a nullable Long and turned into Date(millis). A
                    // NULL in any row reaches error(), which throws IllegalStateException and
                    // abandons the whole list, though the finally block still closes the
                    // statement.
                    val _tmpLastUsedTime: Date?
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfLastUsedTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfLastUsedTime)
                    }
                    _tmpLastUsedTime = _tmp?.let { Date(it) }
                    if (_tmpLastUsedTime == null) {
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }
                    _item = KeywordRecipe(_tmpTitle,_tmpLastUsedTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        22 -> {
            val sql = connection as SQLiteConnection
            val _stmt = sql.prepare("DELETE FROM keyword_recipe")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        23 -> {
            val sql = connection as SQLiteConnection
            // DISTINCT collapses repeated work_spec_id values, so an id listed in several
            // SystemIdInfo rows appears once; the order is unspecified.
            val _stmt = sql.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
            try {
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item: String
                    // Each work_spec_id is read as text by position 0.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        24 -> {
            val sql = connection as SQLiteConnection
            // Clears the whole WorkProgress table with one step() and returns Unit.
            val _stmt = sql.prepare("DELETE FROM WorkProgress")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        25 -> {
            val sql = connection as SQLiteConnection
            // Selects workspec rows whose state column is 0 and whose schedule_requested_at is
            // anything other than -1. Branch 28 takes state 0 rows where that column is exactly
            // -1, so no row is returned by both.
            val _stmt = sql.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
            try {
                // All 33 column positions are resolved by name up front. getColumnIndexOrThrow
                // throws if any is absent, which fails the whole branch before a row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfWorkerClassName = getColumnIndexOrThrow(_stmt, "worker_class_name")
                val _columnIndexOfInputMergerClassName = getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                val _columnIndexOfInput = getColumnIndexOrThrow(_stmt, "input")
                val _columnIndexOfOutput = getColumnIndexOrThrow(_stmt, "output")
                val _columnIndexOfInitialDelay = getColumnIndexOrThrow(_stmt, "initial_delay")
                val _columnIndexOfIntervalDuration = getColumnIndexOrThrow(_stmt, "interval_duration")
                val _columnIndexOfFlexDuration = getColumnIndexOrThrow(_stmt, "flex_duration")
                val _columnIndexOfRunAttemptCount = getColumnIndexOrThrow(_stmt, "run_attempt_count")
                val _columnIndexOfBackoffPolicy = getColumnIndexOrThrow(_stmt, "backoff_policy")
                val _columnIndexOfBackoffDelayDuration = getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                val _columnIndexOfLastEnqueueTime = getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                val _columnIndexOfMinimumRetentionDuration = getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                val _columnIndexOfScheduleRequestedAt = getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                val _columnIndexOfRunInForeground = getColumnIndexOrThrow(_stmt, "run_in_foreground")
                val _columnIndexOfOutOfQuotaPolicy = getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                val _columnIndexOfPeriodCount = getColumnIndexOrThrow(_stmt, "period_count")
                val _columnIndexOfGeneration = getColumnIndexOrThrow(_stmt, "generation")
                val _columnIndexOfNextScheduleTimeOverride = getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                val _columnIndexOfNextScheduleTimeOverrideGeneration = getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                val _columnIndexOfStopReason = getColumnIndexOrThrow(_stmt, "stop_reason")
                val _columnIndexOfTraceTag = getColumnIndexOrThrow(_stmt, "trace_tag")
                val _columnIndexOfBackoffOnSystemInterruptions = getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                val _columnIndexOfRequiredNetworkType = getColumnIndexOrThrow(_stmt, "required_network_type")
                val _columnIndexOfRequiredNetworkRequest = getColumnIndexOrThrow(_stmt, "required_network_request")
                val _columnIndexOfRequiresCharging = getColumnIndexOrThrow(_stmt, "requires_charging")
                val _columnIndexOfRequiresDeviceIdle = getColumnIndexOrThrow(_stmt, "requires_device_idle")
                val _columnIndexOfRequiresBatteryNotLow = getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                val _columnIndexOfRequiresStorageNotLow = getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                val _columnIndexOfTriggerContentUpdateDelay = getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                val _columnIndexOfTriggerMaxContentDelay = getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                val _columnIndexOfContentUriTriggers = getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                val _result = mutableListOf<WorkSpec>()
                while (_stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpState: WorkInfo.State
                    // Integer columns holding enums (state, backoff policy, out-of-quota policy,
                    // network type) go through WorkTypeConverters, so the mapping from stored
                    // number to enum value lives there and not in this code.
                    _tmpState = WorkTypeConverters.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    // input and output are stored as blobs and rebuilt with Data.fromByteArray for
                    // every row.
                    _tmpInput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfInput))
                    val _tmpOutput: Data
                    _tmpOutput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfOutput))
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    // run_attempt_count, period_count, generation,
                    // next_schedule_time_override_generation and stop_reason are read as 64-bit
                    // integers and narrowed with toInt, which keeps the low 32 bits.
                    _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    // Boolean flags are stored as integers, and any nonzero value reads as true: 0
                    // gives false, while 1 or 2 give true. The four requires_* columns below
                    // follow the same rule.
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                    _tmpRunInForeground = _tmp_2 != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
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
                    // trace_tag may be NULL and then stays null instead of being read as text.
                    val _tmpTraceTag: String?
                    if (_stmt.isNull(_columnIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                    }
                    // backoff_on_system_interruptions has three outcomes: NULL stays null, 0
                    // becomes false and any other number becomes true. The isNull test must come
                    // first, because getLong reads a NULL as 0, and null would then become false.
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_3: Int?
                    _tmp_3 = if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    val _tmp_4: Int?
                    _tmp_4 = _tmp_3
                    _tmpBackoffOnSystemInterruptions = _tmp_4?.let { it != 0 }
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    // The network request and the content URI triggers are both blobs decoded by
                    // WorkTypeConverters.
                    _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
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
                    val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                    // The nine constraint values are grouped into one Constraints object first,
                    // because WorkSpec takes them as a single argument. Both constructors are
                    // positional, and several neighbouring parameters share a type, such as the
                    // initial, interval and flex durations. Swapping two of them still compiles
                    // but stores the wrong value.
                    val _tmpConstraints: Constraints = Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                    _item = WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Returns every workspec row with state 1, in no set order. The column-to-field mapping
        // repeats branch 25 line for line, as does branch 28, so a change to the table or to
        // WorkSpec has to be made in all three copies.
        26 -> {
            val sql = connection as SQLiteConnection
            val _stmt = sql.prepare("SELECT * FROM workspec WHERE state=1")
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfWorkerClassName = getColumnIndexOrThrow(_stmt, "worker_class_name")
                val _columnIndexOfInputMergerClassName = getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                val _columnIndexOfInput = getColumnIndexOrThrow(_stmt, "input")
                val _columnIndexOfOutput = getColumnIndexOrThrow(_stmt, "output")
                val _columnIndexOfInitialDelay = getColumnIndexOrThrow(_stmt, "initial_delay")
                val _columnIndexOfIntervalDuration = getColumnIndexOrThrow(_stmt, "interval_duration")
                val _columnIndexOfFlexDuration = getColumnIndexOrThrow(_stmt, "flex_duration")
                val _columnIndexOfRunAttemptCount = getColumnIndexOrThrow(_stmt, "run_attempt_count")
                val _columnIndexOfBackoffPolicy = getColumnIndexOrThrow(_stmt, "backoff_policy")
                val _columnIndexOfBackoffDelayDuration = getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                val _columnIndexOfLastEnqueueTime = getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                val _columnIndexOfMinimumRetentionDuration = getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                val _columnIndexOfScheduleRequestedAt = getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                val _columnIndexOfRunInForeground = getColumnIndexOrThrow(_stmt, "run_in_foreground")
                val _columnIndexOfOutOfQuotaPolicy = getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                val _columnIndexOfPeriodCount = getColumnIndexOrThrow(_stmt, "period_count")
                val _columnIndexOfGeneration = getColumnIndexOrThrow(_stmt, "generation")
                val _columnIndexOfNextScheduleTimeOverride = getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                val _columnIndexOfNextScheduleTimeOverrideGeneration = getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                val _columnIndexOfStopReason = getColumnIndexOrThrow(_stmt, "stop_reason")
                val _columnIndexOfTraceTag = getColumnIndexOrThrow(_stmt, "trace_tag")
                val _columnIndexOfBackoffOnSystemInterruptions = getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                val _columnIndexOfRequiredNetworkType = getColumnIndexOrThrow(_stmt, "required_network_type")
                val _columnIndexOfRequiredNetworkRequest = getColumnIndexOrThrow(_stmt, "required_network_request")
                val _columnIndexOfRequiresCharging = getColumnIndexOrThrow(_stmt, "requires_charging")
                val _columnIndexOfRequiresDeviceIdle = getColumnIndexOrThrow(_stmt, "requires_device_idle")
                val _columnIndexOfRequiresBatteryNotLow = getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                val _columnIndexOfRequiresStorageNotLow = getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                val _columnIndexOfTriggerContentUpdateDelay = getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                val _columnIndexOfTriggerMaxContentDelay = getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                val _columnIndexOfContentUriTriggers = getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                val _result = mutableListOf<WorkSpec>()
                // Each loop turn advances one row and builds a fresh WorkSpec; when no row has
                // state 1, the loop never runs and an empty list is returned.
                while (_stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpState: WorkInfo.State
                    _tmpState = WorkTypeConverters.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    _tmpInput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfInput))
                    val _tmpOutput: Data
                    _tmpOutput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfOutput))
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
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
                    _tmpRunInForeground = _tmp_2 != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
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
                    val _tmpTraceTag: String?
                    if (_stmt.isNull(_columnIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                    }
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_3: Int?
                    _tmp_3 = if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    val _tmp_4: Int?
                    _tmp_4 = _tmp_3
                    // Same three-way mapping as in branch 25: NULL stays null, 0 is false and
                    // other values are true.
                    _tmpBackoffOnSystemInterruptions = _tmp_4?.let { it != 0 }
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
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
                    val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                    // Argument order here must match branches 25 and 28 exactly, because both
                    // constructors take their values by position.
                    val _tmpConstraints: Constraints = Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                    _item = WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        27 -> {
            val sql = connection as SQLiteConnection
            // Returns ids of workspec rows whose state is none of 2, 3 or 5 and whose id appears
            // in worktag under the bound tag. Because the match uses IN, a workspec row is listed
            // once however many matching worktag rows it has.
            val _stmt = sql.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
            try {
                // Placeholders are numbered from 1, so index 1 fills the single ? with the fixed
                // tag "offline_ping_sender_work".
                val _argIndex_1 = 1
                _stmt.bindText(_argIndex_1, "offline_ping_sender_work")
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        28 -> {
            val sql = connection as SQLiteConnection
            // Picks state 0 rows whose schedule_requested_at is exactly -1 and whose
            // content_uri_triggers blob is non-empty, oldest last_enqueue_time first. A
            // zero-length blob fails LENGTH(...)<>0, and a NULL one gives a NULL comparison, so
            // both are left out.
            val _stmt = sql.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfWorkerClassName = getColumnIndexOrThrow(_stmt, "worker_class_name")
                val _columnIndexOfInputMergerClassName = getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                val _columnIndexOfInput = getColumnIndexOrThrow(_stmt, "input")
                val _columnIndexOfOutput = getColumnIndexOrThrow(_stmt, "output")
                val _columnIndexOfInitialDelay = getColumnIndexOrThrow(_stmt, "initial_delay")
                val _columnIndexOfIntervalDuration = getColumnIndexOrThrow(_stmt, "interval_duration")
                val _columnIndexOfFlexDuration = getColumnIndexOrThrow(_stmt, "flex_duration")
                val _columnIndexOfRunAttemptCount = getColumnIndexOrThrow(_stmt, "run_attempt_count")
                val _columnIndexOfBackoffPolicy = getColumnIndexOrThrow(_stmt, "backoff_policy")
                val _columnIndexOfBackoffDelayDuration = getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                val _columnIndexOfLastEnqueueTime = getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                val _columnIndexOfMinimumRetentionDuration = getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                val _columnIndexOfScheduleRequestedAt = getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                val _columnIndexOfRunInForeground = getColumnIndexOrThrow(_stmt, "run_in_foreground")
                val _columnIndexOfOutOfQuotaPolicy = getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                val _columnIndexOfPeriodCount = getColumnIndexOrThrow(_stmt, "period_count")
                val _columnIndexOfGeneration = getColumnIndexOrThrow(_stmt, "generation")
                val _columnIndexOfNextScheduleTimeOverride = getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                val _columnIndexOfNextScheduleTimeOverrideGeneration = getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                val _columnIndexOfStopReason = getColumnIndexOrThrow(_stmt, "stop_reason")
                val _columnIndexOfTraceTag = getColumnIndexOrThrow(_stmt, "trace_tag")
                val _columnIndexOfBackoffOnSystemInterruptions = getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                val _columnIndexOfRequiredNetworkType = getColumnIndexOrThrow(_stmt, "required_network_type")
                val _columnIndexOfRequiredNetworkRequest = getColumnIndexOrThrow(_stmt, "required_network_request")
                val _columnIndexOfRequiresCharging = getColumnIndexOrThrow(_stmt, "requires_charging")
                val _columnIndexOfRequiresDeviceIdle = getColumnIndexOrThrow(_stmt, "requires_device_idle")
                val _columnIndexOfRequiresBatteryNotLow = getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                val _columnIndexOfRequiresStorageNotLow = getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                val _columnIndexOfTriggerContentUpdateDelay = getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                val _columnIndexOfTriggerMaxContentDelay = getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                val _columnIndexOfContentUriTriggers = getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                val _result = mutableListOf<WorkSpec>()
                // Rows arrive already sorted by the query, and the list keeps that order because
                // each WorkSpec is appended as it is read.
                while (_stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpState: WorkInfo.State
                    _tmpState = WorkTypeConverters.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    _tmpInput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfInput))
                    val _tmpOutput: Data
                    _tmpOutput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfOutput))
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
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
                    _tmpRunInForeground = _tmp_2 != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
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
                    val _tmpTraceTag: String?
                    if (_stmt.isNull(_columnIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                    }
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_3: Int?
                    _tmp_3 = if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    val _tmp_4: Int?
                    _tmp_4 = _tmp_3
                    // Same null, zero and nonzero handling as the earlier copies; keeping the
                    // isNull test first is what lets a NULL column come through as null.
                    _tmpBackoffOnSystemInterruptions = _tmp_4?.let { it != 0 }
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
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
                    val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                    // Constraints and WorkSpec are assembled with the same positional order as in
                    // the two earlier branches.
                    val _tmpConstraints: Constraints = Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                    _item = WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Reached for every index not matched above, including negative ones and any value
            // above 28. It counts workspec rows with non-empty content_uri_triggers whose state is
            // not 2, 3 or 5.
            val sql = connection as SQLiteConnection
            val _stmt = sql.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
            try {
                val _result: Int
                // COUNT(*) yields one row even when nothing matches, so step() returns true and
                // the count read is 0 in that case. The else path, which also gives 0, covers only
                // a statement that produces no row. For example, four matching rows give 4,
                // returned boxed as Any.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
