package com.dalnorix.icook.shop

/**
 * Events the shopping list screen observes on ShoppingListItemVM.navigationEvents; shaped like
 * its sibling UnitSuggestionEvent.
 */
sealed class ShoppingListEvent {
    object NotifyDataChanged : ShoppingListEvent()
    object ShowAddServingsDialog : ShoppingListEvent()
    object NavigateToEditor : ShoppingListEvent()
}
