/*
 * Tracks which load attempt may deliver a result. Starting a new attempt invalidates the pending
 * one, and each attempt settles at most once, so stale or duplicate load callbacks can be dropped.
 */
package com.minevel.mediation.admob

internal class NativeLoadResultGuard {
    private var currentAttempt: Attempt? = null

    @Synchronized
    fun beginLoad(): Attempt {
        currentAttempt?.invalidate()
        return Attempt().also { currentAttempt = it }
    }

    class Attempt {
        enum class State { PENDING, SETTLED, INVALIDATED }

        private var state: State = State.PENDING

        @Synchronized
        fun trySettle(): Boolean {
            // A settled attempt is never invalidated, and an invalidated attempt can never settle.
            if (state != State.PENDING) {
                return false
            }
            state = State.SETTLED
            return true
        }

        @Synchronized
        fun invalidate() {
            if (state == State.PENDING) {
                state = State.INVALIDATED
            }
        }

        @Synchronized
        fun isPending(): Boolean = state == State.PENDING

        @Synchronized
        fun isInvalidated(): Boolean = state == State.INVALIDATED
    }
}
