package com.dalnorix.icook.shop

/**
 * The unit suggestion bar's show, name choice and hide, as the list screen tells them apart on
 * ShoppingListItemVM.unitSuggestionEvents.
 */
sealed class ShoppingListUnitSuggestionEvent {
    object Show : ShoppingListUnitSuggestionEvent()
    object SelectName : ShoppingListUnitSuggestionEvent()
    object Hide : ShoppingListUnitSuggestionEvent()
}
