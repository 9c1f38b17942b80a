/*
 * Reads what reaches Crashlytics from the throwables that Robolectric's ShadowLog captured under
 * the "FirebaseCrashlytics" tag. Whatever startup logged is cleared first.
 */
package com.dalnorix.icook

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** ICook plants the Crashlytics log tree: errors logged through Timber reach Crashlytics. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTreeTest {

    @Before
    fun startApp() {
        // Getting the application makes sure ICook, and so its planted tree, exists before the log
        // is cleared.
        RuntimeEnvironment.getApplication() as ICook
        ShadowLog.clear()
    }

    /**
     * Only log entries that carry a throwable count as recorded.
     */
    private fun recorded() = ShadowLog.getLogsForTag("FirebaseCrashlytics").mapNotNull { it.throwable }

    @Test
    fun anErrorWithAThrowableIsRecordedAsIs() {
        val failure = IllegalStateException("boom")
        Timber.e(failure, "while loading")
        assertTrue(recorded().isNotEmpty())
        // Every recorded throwable must be the very instance that was logged, not a wrapper.
        assertTrue(recorded().all { it === failure })
    }

    @Test
    fun aMessageOnlyErrorIsRecordedWithLevelAndTagWhileWarningsAreNot() {
        Timber.tag("Net").w("slow")
        Timber.tag("Net").e("timeout")
        // The warning adds no throwable. The error becomes one whose message joins level, tag and
        // text, and distinct lets the same record appear more than once.
        assertEquals(listOf("[ERROR] [Net] timeout"), recorded().map { it.message }.distinct())
    }
}
