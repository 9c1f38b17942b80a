/*
 * Lets one caller claim a one-time action; every later claim returns false.
 */
package com.minevel.mediation.admob

internal class ImpressionDispatchGuard {
    private var dispatched = false

    @Synchronized
    fun claim(): Boolean {
        if (dispatched) {
            return false
        }
        dispatched = true
        return true
    }
}
