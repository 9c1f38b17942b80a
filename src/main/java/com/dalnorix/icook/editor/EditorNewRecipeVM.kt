/*
 * Holds the new-recipe screen state shared by both list controllers: the entered name and its
 * validity, the drafts loaded so far with their paging cursor, and the campaigns. Results arrive
 * through the on-loaded and on-created callbacks, which update that state and report through
 * singleEvent. The NewRecipeResponse values tell the observer to rebuild, show an error, or launch
 * a URL or the recipe editor. Errors from every request pass through handleError.
 */
package com.dalnorix.icook.editor

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.editor.data.EditorRepository
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.CampaignsResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.RecipeResult
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Editor new recipe view-model
 *
 * @see ViewModel
 */
class EditorNewRecipeVM : ViewModel(), KoinComponent {

    val singleEvent = SingleLiveEvent<NewRecipeResponse>()

    val disposables = arrayListOf<Disposable>()

    /**
     * Koin's inject returns a Lazy, so callers go through editorRepository.value.
     */
    val editorRepository = inject<EditorRepository>()

    val drafts = arrayListOf<Recipe>()

    /**
     * A value of 1 means no further page is fetched; see nextDraftPage.
     */
    var draftPage = 1

    /**
     * Set while a page request is in flight so binds do not start a second one.
     */
    var draftPageLoading = false

    var recipeName: String? = null

    var recipeNameValid = false

    sealed class NewRecipeResponse {
        object NotifyDataChanged : NewRecipeResponse()
        object ShowCommonError : NewRecipeResponse()
        data class ShowHttpError(val message: String) : NewRecipeResponse()
        data class LaunchUrl(val url: String) : NewRecipeResponse()
        data class LaunchRecipeEditor(val recipeId: Int, val isFinishActivity: Boolean) :
            NewRecipeResponse()
    }

    var campaignsResult: CampaignsResult? = null

    data class ListData(
        val draftResult: RecipesResult,
        val campaignsResult: CampaignsResult
    )

    fun handleError(throwable: Throwable) {
        /**
         * An HTTP error with a non-empty message shows that message; anything else, including an
         * HTTP error without a message, shows the common error.
         */
        val apiError: ApiError = ApiError.fromThrowable(throwable)
        if (apiError.isHttpError) {
            val message = apiError.message
            if (message.isNullOrEmpty().not()) {
                singleEvent.postValue(NewRecipeResponse.ShowHttpError(message!!))
                return
            }
        }

        singleEvent.postValue(NewRecipeResponse.ShowCommonError)
    }

    /**
     * The new draft opens in the recipe editor, and this screen finishes.
     */
    fun onRecipeCreated(result: RecipeResult) {
        singleEvent.value = NewRecipeResponse.LaunchRecipeEditor(result.recipe.id, true)
    }

    fun onCreateRecipeError(throwable: Throwable) = handleError(throwable)

    /**
     * The first draft page and the recipe campaigns arrive together; the list is then rebuilt.
     */
    fun onDraftsLoaded(draftResult: RecipesResult, campaignsResult: CampaignsResult) {
        // The cursor is advanced before the drafts are appended, so the carousel's paging check
        // sees the page that follows.
        draftPage = nextDraftPage(draftResult)
        drafts.addAll(draftResult.recipes)
        this.campaignsResult = campaignsResult
        singleEvent.value = NewRecipeResponse.NotifyDataChanged
    }

    fun onDraftsError(throwable: Throwable) = handleError(throwable)

    /**
     * A full page means another may follow; a short page leaves 1, which stops the carousel paging.
     */
    fun nextDraftPage(result: RecipesResult): Int {
        // A missing pageMaxItems counts as 0, which always gives 1. With pageMaxItems 10 and 10
        // recipes on page 3 this returns 4, while 7 recipes return 1; a null page falls back to
        // the current draftPage.
        val pageMaxItems = result.pageMaxItems ?: 0
        return if (pageMaxItems > 0 && result.recipes.size >= pageMaxItems) (result.page ?: draftPage) + 1 else 1
    }
}
