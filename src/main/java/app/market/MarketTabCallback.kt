/*
 * Applies one of four market-tab updates to the view model, chosen by mode: an order-page request,
 * a successful categories load, a load failure, or a request to show a category by id. Mode 1
 * expects a MarketCategoriesResult and mode 2 a Throwable. It emits the MarketCategoryData and
 * MarketCategoryEvent values that TabMarketCallback's modes 0 and 1 handle.
 */
package app.market

import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.market.MarketCategoriesResult
import com.dalnorix.icook.market.MarketCategoryData
import com.dalnorix.icook.market.MarketCategoryEvent
import com.dalnorix.icook.market.MarketTabVM
import timber.log.Timber

class MarketTabCallback constructor(
    private val viewModel: MarketTabVM,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                viewModel.singleEvent.k(MarketCategoryEvent.ShowOrderPage)
                SignInUpUtils.entryPointRelay.accept("")
            }
            1 -> {
                // Any other value type fails this cast with ClassCastException.
                val result = value as MarketCategoriesResult
                // Categories are appended, not replaced, so a reload has to clear the list first,
                // as TabMarketCallback's mode 2 does.
                viewModel.categories.addAll(result.categories)
                viewModel.stateLiveData.k(MarketCategoryData.NotifyCategoriesDataChanges)
            }
            2 -> {
                val error = value as Throwable
                viewModel.stateLiveData.k(MarketCategoryData.Error(error))
                Timber.a.d(error)
            }
            else -> {
                // Jump to the category's tab if it is listed, otherwise open its market page
                val id = value as Int?
                val index = viewModel.categories.indexOfFirst { it.id == id }
                // positionOffset shifts the list index: a category at index 2 with an offset of 1
                // gives SetPosition(3).
                if (index != -1) {
                    viewModel.singleEvent.k(MarketCategoryEvent.SetPosition(index + viewModel.positionOffset))
                } else {
                    // Reached only when no category matches, and id must be non-null here or !!
                    // throws.
                    viewModel.singleEvent.k(MarketCategoryEvent.ShowMarketPage(id!!))
                }
            }
        }
    }
}
