package app.deferred

import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
import java.util.HashSet
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.random.Random

/**
 * Function0 whose result is picked by [kind]: a default value, a lazily created
 * object, or an error for a missing CompositionLocal.
 */
class ProviderFunction0(val kind: Int) : () -> Any? {

    /**
     * Kinds without a branch return null, the same as 20, 23 and 24.
     */
    override fun invoke(): Any? = when (kind) {

        // ── CompositionLocal defaults ─────────────────────────────────────────

        0 -> error("CompositionLocal LocalLifecycleOwner not present")
        // error() throws IllegalStateException, so these kinds never return a value.
        1 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")

        3 -> error("CompositionLocal LocalHostDefaultProvider not present")

        // a new client on each call
        4 -> com.dalnorix.icook.network.ICookSseClient().createClientImp()

        5 -> {
            // SQLiteDatabase.getThreadSession made accessible, or null if it can't be found
            try {
                // getDeclaredMethod also finds non-public methods. Setting isAccessible lets
                // callers invoke it. Any failure, including a missing method, yields null instead
                // of throwing.
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                    isAccessible = true
                }
            } catch (_: Throwable) { null }
        }

        // random value from 65536 up to Int.MAX_VALUE
        17 -> Random.nextInt(2147418112) + 65536

        18 -> ForgetfulRetainedValuesStore

        23 -> null

        24 -> null

        20 -> null

        25 -> Unit

        // Asia/Taipei when known, else a fixed UTC+8 zone
        22 -> {
            // TimeZone.getTimeZone falls back to GMT for an unknown ID, so the ID is checked
            // first. The fallback offset 28800000 ms is 8 hours.
            val availableIDs = TimeZone.getAvailableIDs()
            if (availableIDs.contains("Asia/Taipei")) TimeZone.getTimeZone("Asia/Taipei")
            else SimpleTimeZone(28800000, "TzOffset")
        }

        // A new, empty set on every call.
        28 -> HashSet<Any?>()

        // ── scroll ────────────────────────────────────────────────────────────

        27 -> androidx.compose.foundation.ScrollState(0)

        else -> null
    }
}
