/*
 * Holds the recipe history for the selector and sends one-shot responses to the dialog.
 * fetchRecipes loads the current page from DishRepository, appends it to recipes, emits
 * NotifyDataChanged telling whether that was the last page, and then advances page. Errors are
 * ignored and leave page unchanged. isFetching keeps calls from overlapping, and callers reset
 * page, recipes and isFetching before starting over.
 */
package com.dalnorix.icook.dish

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.dish.data.DishRepository
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReferenceRecipeSelectorVM : BaseViewModel(), KoinComponent {

    private val dishRepository by inject<DishRepository>()
    sealed class ReferenceRecipeSelectorResponse {
        data class UpdateReferenceRecipe(val recipe: Recipe) : ReferenceRecipeSelectorResponse()
        data class NotifyDataChanged(val isEnd: Boolean) : ReferenceRecipeSelectorResponse()
    }

    /**
     * A SingleLiveEvent, so each response is meant to be handled once, not replayed to a
     * re-created view.
     */
    val responses = SingleLiveEvent<ReferenceRecipeSelectorResponse>()

    val isFetching = AtomicBoolean(false)
    var page = 1
    val recipes = arrayListOf<Recipe>()

    fun fetchRecipes() {
        // While a request is in flight compareAndSet fails, so a repeated call is dropped.
        if (!isFetching.compareAndSet(false, true)) return

        addDisposable(
            dishRepository.fetchHistoryRecipes(page)
                .doAfterTerminate {
                    // Runs on success or error, so a failed page does not block later fetches.
                    isFetching.set(false)
                }
                .subscribe(
                    { recipeResponse ->
                        recipeResponse.recipes.let { list ->
                            recipes.addAll(list)
                        }
                        // isEnd is true once the last page arrives, e.g. page 3 of 3; the page count comes from
                        // recipes_count and page_max_items (no page size: one page).
                        responses.value = ReferenceRecipeSelectorResponse.NotifyDataChanged((recipeResponse.page ?: page) >=
                            (recipeResponse.pageMaxItems?.let { (recipeResponse.recipesCount + it - 1) / it } ?: 1))
                        // Advanced only on success, so after an error the next call asks for the
                        // same page again.
                        page++
                    },
                    {}
                )
        )
    }
}
