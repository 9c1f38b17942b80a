/*
 * Checks SSEConnectionUtil's reconnect timing on the main looper: a scheduled reconnect opens the
 * event source only after RECONNECT_DELAY_MS, and cancelling first stops it. Each test gets the
 * util from Koin and sets its client, request and reconnect flag before use.
 */
package com.dalnorix.icook.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SSEConnectionUtilTest {

    private val util = GlobalContext.get().get<SSEConnectionUtil>().apply {
        okHttpClient = OkHttpClient()
        // The tests check only whether an event source object exists, not whether a live stream
        // connects at this address.
        request = Request.Builder().url("http://127.0.0.1:9/stream").build()
        isReconnectEnabled.set(true)
    }

    @Test
    fun aScheduledReconnectOpensTheStreamAgainAfterTheDelay() {
        util.scheduleReconnect()
        assertNull(util.eventSource)

        // Advancing the main looper's clock by the delay runs the posted reconnect.
        ShadowLooper.idleMainLooper(SSEConnectionUtil.RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS)

        assertNotNull(util.eventSource)
        util.cancelEventSource()
    }

    @Test
    fun aCancelledStreamDoesNotReconnect() {
        var errors = 0
        util.listener = object : SSEConnectionUtil.SSEListener {
            override fun onError(t: Throwable) { errors++ }
        }
        util.scheduleReconnect()
        util.cancelEventSource()

        ShadowLooper.idleMainLooper(SSEConnectionUtil.RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS)

        assertNull(util.eventSource)
        assertFalse(util.isConnecting.get())
        assertEquals(0, errors)
    }
}
