/*
 * Acts as a one-argument function whose job is chosen by kind, with value as the only data it
 * carries. Kinds 0 and 3 delete rows whose recipe_id equals value, each from its own table. Kind 1
 * always throws an index error naming value, and kind 2 walks lazy-list indices starting at value.
 * Any other kind runs a WorkSpec query whose row limit is derived from value. The invoke argument
 * supplies the connection or scope for each case. Only the query returns a list; the other kinds
 * return Unit or throw.
 */
package app.room.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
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

import java.util.ArrayList

@Suppress("LocalVariableName")
class DatabaseCallback(
    val value: Int,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The state argument is ignored; the instance takes kind 2, so value becomes the first index
     * of the loop.
     */
    constructor(state: LazyListState, value: Int) : this(value, 2)

    @Suppress("MagicNumber")
    override fun invoke(connection: Any?): Any? {
        when (kind) {
            0 -> {
                val _connection = connection as SQLiteConnection
                // Removes every browsing_history row whose recipe_id equals value, widened to
                // Long. The placeholder is numbered 1 because SQL parameters count from 1. The
                // statement is closed in finally even when the delete throws.
                val _stmt = _connection.V0("DELETE FROM browsing_history WHERE recipe_id = ?")
                try {
                    val _argIndex = 1
                    _stmt.g(_argIndex, value.toLong())
                    _stmt.S0()
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                connection as Int
                // The Int argument is only cast, never used. With value 4 the message reads
                // "Collection doesn't contain element at index 4."
                throw IndexOutOfBoundsException(
                "Collection doesn't contain element at index " + value + '.'
            )
            }
            2 -> {
                val info = connection as NestedPrefetchScope
                val snapshot = Snapshot.a()
                val previous = snapshot?.e()
                Snapshot.e(snapshot, Snapshot.b(snapshot), previous)
                // A count of -1 from info.b() is replaced by 2. So with value 10, info.a receives
                // 10 and 11; with a count of 3 it receives 10, 11 and 12; a count of 0 skips the
                // loop.
                val itemCount = if (info.b() == -1) {
                    2
                } else {
                    info.b()
                }
                for (itemIndex in 0 until itemCount) {
                    info.a(value + itemIndex)
                }
            }
            3 -> {
                val _connection = connection as SQLiteConnection
                // Same delete as kind 0, but against guest_saved_recipes.
                val _stmt = _connection.V0("DELETE FROM guest_saved_recipes WHERE recipe_id = ?")
                try {
                    val _argIndex = 1
                    _stmt.g(_argIndex, value.toLong())
                    _stmt.S0()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val _connection = connection as SQLiteConnection
                // Picks rows with state 0 and schedule_requested_at -1, oldest last_enqueue_time
                // first. The LIMIT is value minus the number of rows that already have a schedule
                // time, no content URI triggers and a state not in 2, 3 or 5. MAX(..., 0) keeps
                // the limit non-negative. With value 20 and 15 such rows the limit is 5; with 25
                // such rows it is 0 and the list is empty.
                val _sql: String = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))"
                val _stmt = _connection.V0(_sql)
                try {
                    val _argIndex = 1
                    _stmt.g(_argIndex, value.toLong())
                    // Every column position comes from SQLiteStatementUtil.c by column name. The
                    // positions are computed once before the loop and reused for each row, so the
                    // loop does not rely on the column order of SELECT *.
                    val _columnIndexOfId = SQLiteStatementUtil.c(_stmt, "id")
                    val _columnIndexOfState = SQLiteStatementUtil.c(_stmt, "state")
                    val _columnIndexOfWorkerClassName = SQLiteStatementUtil.c(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName = SQLiteStatementUtil.c(_stmt, "input_merger_class_name")
                    val _columnIndexOfInput = SQLiteStatementUtil.c(_stmt, "input")
                    val _columnIndexOfOutput = SQLiteStatementUtil.c(_stmt, "output")
                    val _columnIndexOfInitialDelay = SQLiteStatementUtil.c(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration = SQLiteStatementUtil.c(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration = SQLiteStatementUtil.c(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount = SQLiteStatementUtil.c(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy = SQLiteStatementUtil.c(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration = SQLiteStatementUtil.c(_stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime = SQLiteStatementUtil.c(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration = SQLiteStatementUtil.c(_stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt = SQLiteStatementUtil.c(_stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground = SQLiteStatementUtil.c(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy = SQLiteStatementUtil.c(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount = SQLiteStatementUtil.c(_stmt, "period_count")
                    val _columnIndexOfGeneration = SQLiteStatementUtil.c(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride = SQLiteStatementUtil.c(_stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.c(_stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason = SQLiteStatementUtil.c(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag = SQLiteStatementUtil.c(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions = SQLiteStatementUtil.c(_stmt, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType = SQLiteStatementUtil.c(_stmt, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest = SQLiteStatementUtil.c(_stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging = SQLiteStatementUtil.c(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle = SQLiteStatementUtil.c(_stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow = SQLiteStatementUtil.c(_stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow = SQLiteStatementUtil.c(_stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay = SQLiteStatementUtil.c(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay = SQLiteStatementUtil.c(_stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers = SQLiteStatementUtil.c(_stmt, "content_uri_triggers")
                    // Stays empty when no row matches, and is returned as is.
                    val _result = ArrayList<WorkSpec>()
                    // Builds one WorkSpec per pass, while S0 returns true.
                    while (_stmt.S0()) {
                        val _item: WorkSpec
                        val _tmpId: String
                        _tmpId = _stmt.A0(_columnIndexOfId)
                        val _tmpState: WorkInfo.State
                        // The stored state integer is narrowed to Int and converted by
                        // WorkTypeConverters.e; other enum columns below follow the same pattern
                        // with their own converter.
                        _tmpState = WorkTypeConverters.e(_stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.A0(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmt.A0(_columnIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp: ByteArray
                        // Input and output are stored as blobs and rebuilt through Data.a.
                        _tmp = _stmt.getBlob(_columnIndexOfInput)
                        _tmpInput = Data.a(_tmp)
                        val _tmpOutput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = _stmt.getBlob(_columnIndexOfOutput)
                        _tmpOutput = Data.a(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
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
                        // Flags are stored as integers: 0 reads as false and any other value, such
                        // as 1, reads as true.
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
                        val _tmpTraceTag: String?
                        _tmpTraceTag = if (_stmt.isNull(_columnIndexOfTraceTag)) {
                            null
                        } else {
                            _stmt.A0(_columnIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_3: Int?
                        _tmp_3 = if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            null
                        } else {
                            _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        // Three-way flag: SQL NULL gives null, 0 gives false, and any other value
                        // gives true.
                        _tmpBackoffOnSystemInterruptions = _tmp_3?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType = WorkTypeConverters.c(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequestCompat: NetworkRequestCompat
                        val _tmp_4: ByteArray
                        _tmp_4 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                        _tmpRequiredNetworkRequestCompat = WorkTypeConverters.g(_tmp_4)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_5 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_6 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_7 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_8 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmp_9: ByteArray
                        _tmp_9 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                        val _tmpContentUriTriggers = WorkTypeConverters.a(_tmp_9)
                        val _tmpConstraints: Constraints
                        // The nine constraint columns are gathered into one Constraints before the
                        // WorkSpec exists, because the WorkSpec takes them as a single argument.
                        _tmpConstraints = Constraints(_tmpRequiredNetworkRequestCompat, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        // Arguments are positional, so their order must match the WorkSpec
                        // constructor exactly.
                        _item = WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // The return happens inside try, so finally still closes the statement after
                    // the list is built or when a conversion throws.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
        // Reached by kinds 0, 2 and 3; kind 1 always throws first, and the query branch has
        // already returned.
        return Unit
    }
}
