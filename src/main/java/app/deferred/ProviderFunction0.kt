package app.deferred

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.window.core.ConsumerAdapter
import androidx.window.layout.SafeWindowLayoutComponentProvider
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.adapter.extensions.ExtensionWindowBackend
import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFc1dSDK
import com.appsflyer.internal.AFc1qSDK
import com.appsflyer.internal.AFg1uSDK
import com.appsflyer.internal.AFj1lSDK
import com.facebook.imagepipeline.common.BytesRange
import com.dalnorix.icook.ad.I2wUtils
import java.lang.reflect.Method
import java.util.HashSet
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.Lazy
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

        2 -> ComposerKt.b("Unexpected call to default provider")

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

        6 -> {
            // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on the
            // class returned by getThreadSession, or null if it can't be found
            try {
                // Reading the Lazy forces it. A null Method, or any reflection failure, yields
                // null.
                val sessionMethod = (FrameworkSQLiteDatabase.d as Lazy<*>).value as Method?
                sessionMethod?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java,
                )
            } catch (_: Throwable) { null }
        }

        7 -> BaseDeepLinkDelegate.c()

        8 -> AFLogger.m()
        9 -> AFLogger.k()
        10 -> AFc1dSDK.f()
        11 -> AFc1qSDK.a()
        12 -> AFg1uSDK.a()
        13 -> AFj1lSDK.a()

        // ── imagepipeline initializers ────────────────────────────────────────

        14 -> com.facebook.imageformat.ImageFormatChecker.a()
        15 -> BytesRange.a()
        16 -> com.facebook.imageutils.BitmapUtil.a()

        // random value from 65536 up to Int.MAX_VALUE
        17 -> Random.nextInt(2147418112) + 65536

        18 -> ForgetfulRetainedValuesStore

        // ── further defaults ──────────────────────────────────────────────────

        26 -> androidx.compose.foundation.OverscrollConfiguration()

        23 -> null

        24 -> null

        20 -> null

        25 -> Unit

        // running totals of each group
        21 -> I2wUtils.stepGroups.map { group ->
            val sums = ArrayList<Int>()
            for (number in group) {
                // Each entry is the previous total plus this number, e.g. [3, 4, 5] gives [3, 7,
                // 12]. An empty group gives an empty list.
                sums.add((if (sums.isEmpty()) 0 else sums.last()) + number.toInt())
            }
            sums
        }

        // Asia/Taipei when known, else a fixed UTC+8 zone
        22 -> {
            // TimeZone.getTimeZone falls back to GMT for an unknown ID, so the ID is checked
            // first. The fallback offset 28800000 ms is 8 hours.
            val availableIDs = TimeZone.getAvailableIDs()
            if (availableIDs.contains("Asia/Taipei")) TimeZone.getTimeZone("Asia/Taipei")
            else SimpleTimeZone(28800000, "TzOffset")
        }

        // window backend built from the extensions' WindowLayoutComponent, or null when unavailable
        19 -> {
            try {
                // A null class loader means the extensions cannot be looked up, so the result is
                // null.
                val classLoader = WindowInfoTracker::class.java.classLoader
                if (classLoader != null) {
                    val provider = SafeWindowLayoutComponentProvider(classLoader, ConsumerAdapter(classLoader))
                    // A null component means the device offers no WindowLayoutComponent, and the
                    // result is null.
                    val component = provider.a()
                    if (component != null) {
                        ExtensionWindowBackend.Companion.a(component, ConsumerAdapter(classLoader))
                    } else null
                } else null
            } catch (_: Throwable) { null }
        }

        // A new, empty set on every call.
        28 -> HashSet<Any?>()

        // ── scroll ────────────────────────────────────────────────────────────

        27 -> androidx.compose.foundation.ScrollState(0)

        else -> null
    }
}
