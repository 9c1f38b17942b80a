/*
 * Bridges OkHttp's event-source callbacks, which may arrive on OkHttp's threads, to
 * SSEConnectionUtil: open, failure and close first update the flags connect checks, then each
 * callback reaches the util's listener through runOnMainThread.
 */
package com.dalnorix.icook.utils

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import timber.log.Timber

/**
 * Keeps [util]'s state flags in step with its stream and passes each callback to its listener on
 * the main thread. A failure reconnects through [SSEConnectionUtil.scheduleReconnect].
 */
class SSEEventSourceListener(private val util: SSEConnectionUtil) : EventSourceListener() {

    /**
     * isConnected is set before the listener hears onOpen, so connect refuses a second stream
     * while this one is open.
     */
    override fun onOpen(eventSource: EventSource, response: Response) {
        util.isConnecting.set(false)
        util.isConnected.set(true)
        SSEConnectionUtil.runOnMainThread { util.listener?.onOpen() }
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        Timber.d("SSE Event: %s", type)
        SSEConnectionUtil.runOnMainThread { util.listener?.onEvent(id, type, data) }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        util.isConnecting.set(false)
        util.isConnected.set(false)
        // Without a throwable, the error names the HTTP status, or null when no response came.
        val error = t ?: IllegalStateException("SSE failed with HTTP ${response?.code}")
        SSEConnectionUtil.runOnMainThread { util.listener?.onError(error) }
        util.scheduleReconnect()
    }

    /**
     * Unlike a failure, a close schedules no reconnect.
     */
    override fun onClosed(eventSource: EventSource) {
        util.isConnecting.set(false)
        util.isConnected.set(false)
        SSEConnectionUtil.runOnMainThread { util.listener?.onClosed() }
    }
}
