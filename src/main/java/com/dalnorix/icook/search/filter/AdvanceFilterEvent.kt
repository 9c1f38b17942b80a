/*
 * Three singleton events with no payload, told apart only by their type.
 */
package com.dalnorix.icook.search.filter

sealed class AdvanceFilterEvent {
    object UpdateResultCount : AdvanceFilterEvent()
    object ClearAll : AdvanceFilterEvent()
    object CloseFragment : AdvanceFilterEvent()
}
