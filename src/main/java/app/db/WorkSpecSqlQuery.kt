/*
 * Runs one SQLite statement per call, chosen by caseIndex, binding bindValue as text parameter 1
 * in every database case. The statements read from or change a meal_plan_dish_hint table and the
 * work tables (workspec, dependency, workname, worktag, WorkProgress, SystemIdInfo, Preference).
 * Each statement is opened in use, so it is closed on normal return, on the early returns inside
 * the block, and when step throws. The return type depends on the case: Unit for plain writes, a
 * list for multi-row reads, a nullable value or WorkSpec for single-row reads, and
 * SQLiteConnectionUtil.b's value for three updates. The else branch does not touch the database
 * and writes a semantics property instead.
 */
package app.db

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.SQLiteConnectionUtil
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

class WorkSpecSqlQuery(
    private val caseIndex: Int,
    private val bindValue: String,
) : (Any?) -> Any? {
    /**
     * p1 must be a SQLiteConnection for cases 0 to 15 and a SemanticsPropertyReceiver for any
     * other index, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val connection = p1 as SQLiteConnection
                // A single step runs the delete once and removes every hint row for that date. The
                // row count is not returned.
                connection.prepare("DELETE FROM meal_plan_dish_hint WHERE date = ?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                }
                return Unit
            }
            1 -> {
                val connection = p1 as SQLiteConnection
                val result = mutableListOf<Boolean>()
                // Any nonzero stored integer maps to true. A date with no rows gives an empty
                // list, not null.
                connection.prepare("SELECT is_show_notification FROM meal_plan_dish_hint WHERE date = ?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    while (stmt.step()) {
                        result.add(stmt.getLong(0).toInt() != 0)
                    }
                }
                return result
            }
            2 -> {
                val connection = p1 as SQLiteConnection
                val result = mutableListOf<String>()
                // Collects work_spec_id from every dependency row whose prerequisite_id equals
                // bindValue. No matching rows gives an empty list.
                connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    while (stmt.step()) {
                        result.add(stmt.getText(0))
                    }
                }
                return result
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                // COUNT(*)=0 yields 1 when none of this work's prerequisites has a state other
                // than 2. For example, two prerequisites both in state 2 count 0, which gives 1
                // and so true. One prerequisite in state 0 counts 1, which gives 0 and so false.
                connection.prepare(
                    "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
                ).use { stmt ->
                    stmt.bindText(1, bindValue)
                    // An aggregate without GROUP BY returns one row, but if step returns false the
                    // result is still false.
                    return stmt.step() && stmt.getLong(0).toInt() != 0
                }
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                // Returns null both when the key has no row and when long_value is NULL, so
                // callers cannot tell these two cases apart.
                connection.prepare("SELECT long_value FROM Preference where `key`=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    return if (stmt.step()) {
                        if (stmt.isNull(0)) null else stmt.getLong(0)
                    } else {
                        null
                    }
                }
            }
            5 -> {
                val connection = p1 as SQLiteConnection
                connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                }
                return Unit
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                val result = mutableListOf<String>()
                // Returns every name row for the work id in the order SQLite produces them. No
                // rows gives an empty list.
                connection.prepare("SELECT name FROM workname WHERE work_spec_id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    while (stmt.step()) {
                        result.add(stmt.getText(0))
                    }
                }
                return result
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                connection.prepare("DELETE from WorkProgress where work_spec_id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                }
                return Unit
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                // SELECT * is paired with a name lookup per column below. The values returned for
                // each column name are used as the column positions in the getters, so the code
                // does not depend on the table's column order.
                connection.prepare("SELECT * FROM workspec WHERE id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    val idColumn = SQLiteStatementUtil.c(stmt, "id")
                    val stateColumn = SQLiteStatementUtil.c(stmt, "state")
                    val workerClassNameColumn = SQLiteStatementUtil.c(stmt, "worker_class_name")
                    val inputMergerClassNameColumn = SQLiteStatementUtil.c(stmt, "input_merger_class_name")
                    val inputColumn = SQLiteStatementUtil.c(stmt, "input")
                    val outputColumn = SQLiteStatementUtil.c(stmt, "output")
                    val initialDelayColumn = SQLiteStatementUtil.c(stmt, "initial_delay")
                    val intervalDurationColumn = SQLiteStatementUtil.c(stmt, "interval_duration")
                    val flexDurationColumn = SQLiteStatementUtil.c(stmt, "flex_duration")
                    val runAttemptCountColumn = SQLiteStatementUtil.c(stmt, "run_attempt_count")
                    val backoffPolicyColumn = SQLiteStatementUtil.c(stmt, "backoff_policy")
                    val backoffDelayDurationColumn = SQLiteStatementUtil.c(stmt, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = SQLiteStatementUtil.c(stmt, "last_enqueue_time")
                    val minimumRetentionDurationColumn = SQLiteStatementUtil.c(stmt, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = SQLiteStatementUtil.c(stmt, "schedule_requested_at")
                    val runInForegroundColumn = SQLiteStatementUtil.c(stmt, "run_in_foreground")
                    val outOfQuotaPolicyColumn = SQLiteStatementUtil.c(stmt, "out_of_quota_policy")
                    val periodCountColumn = SQLiteStatementUtil.c(stmt, "period_count")
                    val generationColumn = SQLiteStatementUtil.c(stmt, "generation")
                    val nextScheduleTimeOverrideColumn = SQLiteStatementUtil.c(stmt, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn =
                        SQLiteStatementUtil.c(stmt, "next_schedule_time_override_generation")
                    val stopReasonColumn = SQLiteStatementUtil.c(stmt, "stop_reason")
                    val traceTagColumn = SQLiteStatementUtil.c(stmt, "trace_tag")
                    val backoffOnSystemInterruptionsColumn =
                        SQLiteStatementUtil.c(stmt, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = SQLiteStatementUtil.c(stmt, "required_network_type")
                    val requiredNetworkRequestColumn = SQLiteStatementUtil.c(stmt, "required_network_request")
                    val requiresChargingColumn = SQLiteStatementUtil.c(stmt, "requires_charging")
                    val requiresDeviceIdleColumn = SQLiteStatementUtil.c(stmt, "requires_device_idle")
                    val requiresBatteryNotLowColumn = SQLiteStatementUtil.c(stmt, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = SQLiteStatementUtil.c(stmt, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = SQLiteStatementUtil.c(stmt, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = SQLiteStatementUtil.c(stmt, "trigger_max_content_delay")
                    val contentUriTriggersColumn = SQLiteStatementUtil.c(stmt, "content_uri_triggers")
                    // Only the first matching row is read. If no row matches, the result is null.
                    return if (stmt.step()) {
                        val id = stmt.getText(idColumn)
                        val state: WorkInfo.State =
                            WorkTypeConverters.intToState(stmt.getLong(stateColumn).toInt())
                        val workerClassName = stmt.getText(workerClassNameColumn)
                        val inputMergerClassName = stmt.getText(inputMergerClassNameColumn)
                        // Input and output are stored as blobs and rebuilt with
                        // Data.fromByteArray.
                        val input = Data.fromByteArray(stmt.getBlob(inputColumn))
                        val output = Data.fromByteArray(stmt.getBlob(outputColumn))
                        val initialDelay = stmt.getLong(initialDelayColumn)
                        val intervalDuration = stmt.getLong(intervalDurationColumn)
                        val flexDuration = stmt.getLong(flexDurationColumn)
                        val runAttemptCount = stmt.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy: BackoffPolicy =
                            WorkTypeConverters.intToBackoffPolicy(stmt.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = stmt.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = stmt.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = stmt.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = stmt.getLong(scheduleRequestedAtColumn)
                        // The run_in_foreground column feeds WorkSpec's expedited argument.
                        val expedited = stmt.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy: OutOfQuotaPolicy =
                            WorkTypeConverters.intToOutOfQuotaPolicy(stmt.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = stmt.getLong(periodCountColumn).toInt()
                        val generation = stmt.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = stmt.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration =
                            stmt.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = stmt.getLong(stopReasonColumn).toInt()
                        val traceTag = if (stmt.isNull(traceTagColumn)) null else stmt.getText(traceTagColumn)
                        // Three-way mapping: NULL stays null, 0 becomes false, and any other value
                        // becomes true.
                        val backoffOnSystemInterruptions = (
                            if (stmt.isNull(backoffOnSystemInterruptionsColumn)) {
                                null
                            } else {
                                stmt.getLong(backoffOnSystemInterruptionsColumn).toInt()
                            }
                            )?.let { it != 0 }
                        val networkType: NetworkType =
                            WorkTypeConverters.intToNetworkType(stmt.getLong(requiredNetworkTypeColumn).toInt())
                        val networkRequestCompat: NetworkRequestCompat =
                            WorkTypeConverters.g(stmt.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = stmt.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = stmt.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = stmt.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = stmt.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = stmt.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = stmt.getLong(triggerMaxContentDelayColumn)
                        val triggeredContentUris =
                            WorkTypeConverters.byteArrayToSetOfTriggers(stmt.getBlob(contentUriTriggersColumn))
                        // Constraints is built first because WorkSpec takes it as one argument.
                        // Its arguments are positional, so their order must match the constructor.
                        val constraints = Constraints(
                            networkRequestCompat,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            triggeredContentUris,
                        )
                        // All arguments are positional. Several neighbours are Long durations or
                        // Int counters, so swapping two of them would still compile but store the
                        // wrong values.
                        WorkSpec(
                            id,
                            state,
                            workerClassName,
                            inputMergerClassName,
                            input,
                            output,
                            initialDelay,
                            intervalDuration,
                            flexDuration,
                            constraints,
                            runAttemptCount,
                            backoffPolicy,
                            backoffDelayDuration,
                            lastEnqueueTime,
                            minimumRetentionDuration,
                            scheduleRequestedAt,
                            expedited,
                            outOfQuotaPolicy,
                            periodCount,
                            generation,
                            nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration,
                            stopReason,
                            traceTag,
                            backoffOnSystemInterruptions,
                        )
                    } else {
                        null
                    }
                }
            }
            9 -> {
                val connection = p1 as SQLiteConnection
                connection.prepare("SELECT state FROM workspec WHERE id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    // Gives null when there is no row or when state is NULL. Otherwise the stored
                    // integer goes through WorkTypeConverters.intToState.
                    return if (stmt.step()) {
                        (if (stmt.isNull(0)) null else stmt.getLong(0).toInt())?.let {
                            WorkTypeConverters.intToState(it)
                        }
                    } else {
                        null
                    }
                }
            }
            10 -> {
                val connection = p1 as SQLiteConnection
                // SQL evaluates every SET expression against the row's values before the update,
                // so the CASE sees the old state. For example, a row in state 1 gets stop_reason 1
                // and state 5, while a row in state 0 gets stop_reason -256 and state 5.
                connection.prepare(
                    "UPDATE workspec SET stop_reason = CASE " +
                        "WHEN state=1 THEN 1 " +
                        "ELSE -256" +
                        " END, state=5 WHERE id=?",
                ).use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                    // SQLiteConnectionUtil.b is called only after step has run the update, and its
                    // value is what this case returns.
                    return SQLiteConnectionUtil.b(connection)
                }
            }
            11 -> {
                val connection = p1 as SQLiteConnection
                // Resets the attempt counter to 0 for this id. The value of SQLiteConnectionUtil.b
                // is returned, as in cases 10 and 14.
                connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                    return SQLiteConnectionUtil.b(connection)
                }
            }
            12 -> {
                val connection = p1 as SQLiteConnection
                // Increments period_count in SQL, so the new value is not read back. Unlike cases
                // 10, 11 and 14, this case returns Unit.
                connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                }
                return Unit
            }
            13 -> {
                val connection = p1 as SQLiteConnection
                val result = mutableListOf<Data>()
                // The newline and spaces inside the string are plain whitespace to SQLite. With no
                // ORDER BY, the prerequisite outputs come back in no guaranteed order.
                connection.prepare(
                    "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)",
                ).use { stmt ->
                    stmt.bindText(1, bindValue)
                    while (stmt.step()) {
                        result.add(Data.fromByteArray(stmt.getBlob(0)))
                    }
                }
                return result
            }
            14 -> {
                val connection = p1 as SQLiteConnection
                // Increments in SQL, so concurrent callers each add 1 without reading the old
                // count.
                connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    stmt.step()
                    return SQLiteConnectionUtil.b(connection)
                }
            }
            15 -> {
                val connection = p1 as SQLiteConnection
                val result = mutableListOf<String>()
                // DISTINCT makes a tag appear once even if several rows hold it for the same work
                // id.
                connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?").use { stmt ->
                    stmt.bindText(1, bindValue)
                    while (stmt.step()) {
                        result.add(stmt.getText(0))
                    }
                }
                return result
            }
            else -> {
                // The receiver's content description becomes a one-element list holding bindValue.
                // SemanticsPropertiesKt.b is then called with the receiver and 5.
                val it = p1 as SemanticsPropertyReceiver
                it[SemanticsProperties.ContentDescription] = listOf(bindValue)
                SemanticsPropertiesKt.b(it, 5)
                return Unit
            }
        }
    }
}
