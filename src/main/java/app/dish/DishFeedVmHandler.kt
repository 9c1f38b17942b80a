/*
 * Applies feed results and errors to DishFeedVM and reports each outcome on vm.responses. Errors
 * of kind 0 attach a full error page, kinds 1 and 2 go to handleError, and any other kind appends
 * a page of dishes.
 */
package app.dish

import com.dalnorix.icook.dish.DishFeedVM
import com.dalnorix.icook.network.DishesResult
import timber.log.Timber

class DishFeedVmHandler(
    val vm: DishFeedVM,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Throwable
                Timber.d(p1)
                vm.responses.setValue(DishFeedVM.DishFeedResponse.AttachErrorFragment(p1))
            }
            1, 2 -> {
                p1 as Throwable
                Timber.d(p1)
                vm.handleError(p1)
            }
            else -> {
                p1 as DishesResult
                vm.dishes.addAll(p1.dishes)
                // Example: 20 dishes already loaded, a page of 10 arrives and dishesCount is 30;
                // since 30 <= 30 the feed has ended and page stays as it is. A null dishesCount
                // counts as 0, so any page then ends the feed.
                val endOfResult = p1.dishes.isEmpty() || (p1.dishesCount ?: 0) <= vm.dishes.size
                if (!endOfResult) {
                    vm.page += 1
                }
                vm.responses.setValue(DishFeedVM.DishFeedResponse.NotifyDataChanged(endOfResult))
            }
        }
    }
}
