package com.dalnorix.icook.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import timber.log.Timber

/**
 * Holds one server-sent-event stream (the magic-link login waits on it): the client and request it
 * was opened with, its state flags and the listener that hears it. A failed stream reconnects
 * after [RECONNECT_DELAY_MS] while reconnecting is enabled; [cancelEventSource] ends both.
 */
class SSEConnectionUtil {

    /** Receives the stream's callbacks on the main thread. */
    interface SSEListener {
        fun onOpen() {}
        fun onEvent(id: String?, type: String?, data: String) {}
        fun onError(t: Throwable) {}
        fun onClosed() {}
    }

    var okHttpClient: OkHttpClient? = null
    var request: Request? = null
    var listener: SSEListener? = null
    var eventSource: EventSource? = null

    val isConnecting = AtomicBoolean(false)
    val isConnected = AtomicBoolean(false)
    val isReconnectEnabled = AtomicBoolean(false)

    private val reconnect = Runnable { connect() }

    /** Closes the open stream, if any, and stops any reconnect still to come. */
    fun cancelEventSource() {
        isReconnectEnabled.set(false)
        mainHandler.removeCallbacks(reconnect)
        eventSource?.cancel()
        eventSource = null
        isConnecting.set(false)
        isConnected.set(false)
    }

    /** Opens the stream again after [RECONNECT_DELAY_MS], unless reconnecting was turned off. */
    fun scheduleReconnect() {
        if (!isReconnectEnabled.get()) return
        mainHandler.removeCallbacks(reconnect)
        mainHandler.postDelayed(reconnect, RECONNECT_DELAY_MS)
    }

    private fun connect() {
        val client = okHttpClient ?: return
        val request = request ?: return
        if (!isReconnectEnabled.get() || isConnecting.get() || isConnected.get()) return
        isConnecting.set(true)
        try {
            eventSource = EventSources.createFactory(client)
                .newEventSource(request, SSEEventSourceListener(this))
        } catch (e: Exception) {
            Timber.e("Failed to create EventSource: $e")
            isConnecting.set(false)
            runOnMainThread { listener?.onError(e) }
            scheduleReconnect()
        }
    }

    companion object {
        const val RECONNECT_DELAY_MS = 3000L

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Runs [block] on the main thread: at once when called there, else posted to it. */
        @JvmStatic
        fun runOnMainThread(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }
    }
}
