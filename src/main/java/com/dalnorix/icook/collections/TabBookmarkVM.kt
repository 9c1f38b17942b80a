/*
 * Serves the bookmark tabs by turning requests to open the meal plan or shopping list into
 * responses, and by refreshing shopping list counts from the repository. Every outcome goes
 * through the single responses stream, so the screen observes it and reacts to each
 * BookmarkResponse subtype. The two count fields keep the latest values that refresh has loaded.
 */
package com.dalnorix.icook.collections

import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabBookmarkVM : BaseViewModel(), KoinComponent {

    private val shoppingListItemRepository: ShoppingListItemRepository by inject()
    val prefDaemon: PrefDaemon by inject()

    sealed class BookmarkResponse {
        object LaunchShoppingList : BookmarkResponse()
        data class ShowLoginDialog(val redirectUrl: String) : BookmarkResponse()
        data class UpdateIngredientCounts(val total: Int, val count: Int) : BookmarkResponse()
        object LaunchMealPlan : BookmarkResponse()
    }

    val responses = SingleLiveEvent<BookmarkResponse>()

    /**
     * The setters are private, so only refresh updates these fields. Both stay 0 until the first
     * refresh has finished its queries.
     */
    var totalIngredientCount: Int = 0
        private set
    var checkedIngredientCount: Int = 0
        private set

    fun openMealPlan() {
        responses.value = BookmarkResponse.LaunchMealPlan
    }

    fun openShoppingList() {
        // A logged-out user gets a login dialog request carrying the redirect key instead of the
        // launch.
        if (prefDaemon.isLoggedIn) {
            responses.value = BookmarkResponse.LaunchShoppingList
        } else {
            responses.value =
                BookmarkResponse.ShowLoginDialog("shoppinglist_show")
        }
    }

    // Reloads the shopping list counts in the background and posts them on the main thread
    fun refresh() {
        // The count queries run on the IO dispatcher. The response is set on Main because
        // LiveData's value setter must be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            totalIngredientCount = shoppingListItemRepository.getAllActiveItemCount()
            checkedIngredientCount = shoppingListItemRepository.getAllCheckedItemCount()
            withContext(Dispatchers.Main) {
                // The event carries the values just stored in the fields. For example, 5 active
                // items and 2 checked items post UpdateIngredientCounts(5, 2).
                responses.value = BookmarkResponse.UpdateIngredientCounts(
                    totalIngredientCount,
                    checkedIngredientCount
                )
            }
        }
    }
}
