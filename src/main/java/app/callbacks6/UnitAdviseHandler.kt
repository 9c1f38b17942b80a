/*
 * Fills the view model's unit suggestions from a unit-advise reply. Mode 0 casts the reply to a
 * result, and any other mode casts it to a Throwable, which is logged. Both a result count of zero
 * or less and a failure fall back to the default suggestions for unitName.
 */
package app.callbacks6

import com.dalnorix.icook.models.UnitSuggestion
import com.dalnorix.icook.network.UnitAdviseResult
import com.dalnorix.icook.shop.ShoppingListItemVM
import timber.log.Timber

class UnitAdviseHandler(val viewModel: ShoppingListItemVM, val unitName: String, val mode: Int) : (Any?) -> Unit {
    override fun invoke(resp: Any?): Unit {
        when (mode) {
            0 -> {
                resp as UnitAdviseResult
                if (resp.resultCount > 0) {
                    resp.results.forEach {
                        // Skips the unit already named, so it is not suggested again.
                        if (it != unitName) {
                            viewModel.unitSuggestions.add(UnitSuggestion(it, false))
                        }
                    }
                } else {
                    viewModel.addDefaultUnitSuggestions(unitName)
                }
            }
            else -> {
                resp as Throwable
                Timber.d(resp)
                viewModel.addDefaultUnitSuggestions(unitName)
            }
        }
    }
}
