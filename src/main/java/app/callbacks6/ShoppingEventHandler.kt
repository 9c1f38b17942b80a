/*
 * Receives events from the shopping-list screen and applies them to the fragment. Kind 0 casts the
 * event to ShoppingListEvent and every other kind casts it to UnitSuggestionEvent, so a null or
 * wrongly typed event throws at the cast. Data changes end the pull-to-refresh and rebuild the
 * list models, and unit events refresh the suggestion chips or rewrite the quantity text.
 */
package app.callbacks6

import com.dalnorix.icook.shop.ShoppingListEvent
import com.dalnorix.icook.shop.ShoppingListFragment
import com.dalnorix.icook.shop.UnitSuggestionEvent

class ShoppingEventHandler(val fragment: ShoppingListFragment, val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> when (event as ShoppingListEvent) {
                is ShoppingListEvent.NotifyDataChanged -> {
                    // binding!! throws if the fragment's view binding has already been cleared.
                    fragment.binding!!.run {
                        swipeRefresh.isRefreshing = false
                    }
                    fragment.shoppingListController.requestModelBuild()
                }
            }
            else -> {
                val result = event as UnitSuggestionEvent
                when (result) {
                    is UnitSuggestionEvent.NotifyDataChanged ->
                        fragment.unitSuggestionController.setUnitSuggestions(fragment.viewModel.unitSuggestions.toList())
                    is UnitSuggestionEvent.UpdateUnitSuggestionSelection -> {
                        // The length is taken before the text is replaced. For number "12" and
                        // quantity "12 g", s is 2 and the cursor lands between the number and the
                        // unit.
                        val s = result.number.length
                        // Removes up to 100 characters on each side of the cursor, which clears
                        // any field of that size before the new quantity goes in.
                        fragment.inputConnection?.deleteSurroundingText(100, 100)
                        // newCursorPosition 1 puts the cursor after the inserted text, and
                        // setSelection then moves it back to s.
                        fragment.inputConnection?.commitText(result.quantity, 1)
                        fragment.inputConnection?.setSelection(s, s)
                        fragment.unitSuggestionController.setUnitSuggestions(fragment.viewModel.unitSuggestions.toList())
                    }
                }
            }
        }

    }
}
