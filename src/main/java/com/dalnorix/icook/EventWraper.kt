/*
 * Wraps a value so consume returns it once, then null afterwards.
 */
package com.dalnorix.icook

open class EventWraper<T>(private val content: T) {

    var handled = false
        private set

    fun consume(): T? {
        return if (handled) null else {
            handled = true
            content
        }
    }
}
