/*
 * Sealed set of two singleton events: showing the filter and a filter change.
 */
package com.dalnorix.icook.search.filter

sealed class FilterEvent {
    object ShowFilter : FilterEvent()
    object FilterChanged : FilterEvent()
}
