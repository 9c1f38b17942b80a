/*
 * Performs a deferred navigation step on MainVM, and kind picks the step. Kinds 0 and 1 switch to
 * the tab named by tag, wait 200 ms, then post a search-result or intent event built from data.
 * The other kinds first post an add-shopping-list event when data carries an encoded list, then
 * open the shopping tab. Thread.sleep blocks whatever thread runs invoke, and pageEvents is
 * updated with postValue.
 */
package app.dispatch5

import com.dalnorix.icook.main.MainPageEvent
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.main.Target

class DispatchTask(
    val viewModel: MainVM,
    val tag: String,
    val data: MainVMData,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.dispatchTab(tag, false, target = null, checkNoRestoreFragments = false)
                // Makes the page event arrive at least 200 ms after the tab switch.
                Thread.sleep(200L)
                viewModel.pageEvents.postValue(
                    MainPageEvent.DispatchSearchResult(
                        data.q, data.ingredients))
            }
            1 -> {
                viewModel.dispatchTab(tag, false, target = null, checkNoRestoreFragments = false)
                Thread.sleep(200L)
                // data.clazz!! throws when no class was supplied for this kind.
                viewModel.pageEvents.postValue(MainPageEvent.DispatchIntent(
                    data.clazz!!))
            }
            else -> {
                if (data.shoppingListBase64String != null) {
                    viewModel.pageEvents.postValue(MainPageEvent.AddShoppingList(
                        data.shoppingListBase64String!!))
                    // The pause applies only when an event was posted, so the tab switch follows
                    // it by at least 200 ms.
                    Thread.sleep(200L)
                }
                viewModel.dispatchTab(tag, false, target = Target("shopping", null), checkNoRestoreFragments = false)
            }
        }

    }

    /**
     * Fixes kind at 2, which always selects the shopping-tab branch.
     */
    constructor(data: MainVMData, viewModel: MainVM, tag: String) : this(viewModel, tag, data, 2)
}
