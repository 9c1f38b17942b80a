/*
 * Closed set of unit-suggestion events: a selection update carrying two strings, or a data-changed
 * notice.
 */
package com.dalnorix.icook.shop

sealed class UnitSuggestionEvent {
    data class UpdateUnitSuggestionSelection(val quantity: String, val number: String) : UnitSuggestionEvent()
    object NotifyDataChanged : UnitSuggestionEvent()
}
