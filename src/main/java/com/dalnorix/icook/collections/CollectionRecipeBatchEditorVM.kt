/*
 * Backs a screen that edits a collection's recipes in bulk. It pages recipes of the collection
 * `lastId` from `bookmarkRepository` into `recipes` and reports each outcome as a
 * `CollectionRecipeBatchEditorVMResponse` on the `responses` LiveData. The ids in
 * `selectedRecipeIds` then go either to `saveToCollections` or to `updateCollectionRecipes`. Those
 * calls add the recipes to `targetCollectionId` or delete them from `lastId`. `loadInProgress`
 * allows only one page load at a time. Each result is moved to the main thread before it touches
 * the lists or LiveData, and each subscription is passed to `addDisposable`.
 */
package com.dalnorix.icook.collections

import androidx.lifecycle.MutableLiveData
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.models.Recipe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

class CollectionRecipeBatchEditorVM : BaseViewModel(), KoinComponent {

    /**
     * Resolved lazily by Koin on first use; every fetch, save and delete here goes through it.
     */
    private val bookmarkRepository: BookmarkRepository by inject()
    /**
     * Carries one-shot view events; every write below happens after observeOn(main thread), where
     * assigning value is allowed.
     */
    val responses = MutableLiveData<CollectionRecipeBatchEditorVMResponse>()
    val pageSize = 50
    /**
     * The source collection, set by the activity from its "sourceCollectionId" extra and sent
     * with each fetch.
     */
    var lastId = -1
    var isAddOnly = false
    /** The failure's message of the last updateCollectionRecipes, shown in the alert. */
    var errorMessage: String? = null
    var keyword = ""
    /**
     * Target of the add and save paths, sent as a one-element list; it stays -1 until a caller
     * sets it.
     */
    var targetCollectionId = -1
    /**
     * Sent with each fetch; changing it here does not reset page or recipes.
     */
    var sortType = "listed_at"
    /**
     * The 1-based page the next fetch asks for; it advances only after a non-empty page, so a
     * failed or empty load repeats the same page.
     */
    var page = 1
    /**
     * Grows by appending each non-empty page and is never cleared in this class.
     */
    val recipes = mutableListOf<Recipe>()
    /**
     * Sent as-is to the save and delete calls; duplicates are not filtered here.
     */
    val selectedRecipeIds = mutableListOf<Int>()
    /**
     * Atomic, so compareAndSet checks and claims the flag in one step.
     */
    val loadInProgress: AtomicBoolean = AtomicBoolean(false)
    private var isDirty = false

    fun loadRecipes() {
        // If a load is already running, compareAndSet fails and the call returns at once. For
        // example, two scroll triggers in a row start only one fetch.
        if (!loadInProgress.compareAndSet(false, true)) {
            return
        }
        addDisposable(
            bookmarkRepository.fetchCollectionRecipes(lastId, page, sortType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ body ->
                    body.recipes.let { result ->
                        if (result.isEmpty()) {
                            // Past the last page (an empty page) nothing is appended, and the view
                            // is told the list has ended.
                            responses.value = CollectionRecipeBatchEditorVMResponse.NotifyDataChanged(true)
                        } else {

                            // The next fetch asks for the following page of the same collection
                            // (lastId is the collection the page came from, not a recipe cursor).
                            page++
                            recipes.addAll(result)
                            responses.value = CollectionRecipeBatchEditorVMResponse.NotifyDataChanged()
                        }
                        // Cleared only after the list and the event are updated, so the next load
                        // already sees the new page number.
                        loadInProgress.set(false)
                    }
                }, {
                    // On failure no event is sent and page is unchanged; resetting the flag lets
                    // the next call retry that page.
                    it.printStackTrace()
                    loadInProgress.set(false)
                })
        )
    }

    /**
     * Success posts the snackbar event with the target id; failure posts Error with the
     * throwable's message.
     */
    fun saveToCollections() {
        addDisposable(
            bookmarkRepository.getCookService()
                .saveRecipeToCollections(selectedRecipeIds, arrayListOf(targetCollectionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { body ->
                        responses.value = CollectionRecipeBatchEditorVMResponse.ShowSaveToCollectionSuccessSnackbar(targetCollectionId)
                    },
                    { throwable ->
                        throwable.printStackTrace()
                        responses.value = CollectionRecipeBatchEditorVMResponse.Error(throwable.message)
                    }
                )
        )
    }

    /**
     * Adds the selected recipes to the target collection, or deletes them from the source one, and
     * reports success to [onResult]; a failure's message is kept in [errorMessage].
     */
    fun updateCollectionRecipes(type: CollectionUpdateRecipeRequest.RequestType, onResult: (Boolean) -> Unit) {
        // Both branches are mapped to Unit so that the when yields one element type for the shared
        // subscribe below.
        val request = when (type) {
            CollectionUpdateRecipeRequest.RequestType.ADD_RECIPES ->
                bookmarkRepository.getCookService().saveRecipeToCollections(selectedRecipeIds, arrayListOf(targetCollectionId)).map { Unit }
            // Deletes from the source collection; the ids are copied into an ArrayList<Int?> to
            // match that call's parameter type.
            CollectionUpdateRecipeRequest.RequestType.DELETE_RECIPES ->
                bookmarkRepository.deleteRecipesFromCollection(lastId, ArrayList<Int?>(selectedRecipeIds)).map { Unit }
        }
        addDisposable(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(true) }, {
                    // Set before onResult(false), so the callback can already read the message. It
                    // may be null if the throwable has none.
                    errorMessage = it.message
                    onResult(false)
                })
        )
    }

    /**
     * Sealed, so an observer's when over these events can be exhaustive.
     */
    sealed class CollectionRecipeBatchEditorVMResponse {
        /**
         * Defaults describe a start with nothing selected: a count of 0 and the button layout
         * hidden.
         */
        data class InitData(
            val isAddOnly: Boolean,
            val sourceCollectionName: String,
            val recipeSelectedCount: Int = 0,
            val isBtnLayoutVisible: Boolean = false
        ) : CollectionRecipeBatchEditorVMResponse()

        /**
         * isEnd is true only when a fetched page came back empty.
         */
        data class NotifyDataChanged(
            val isEnd: Boolean = false
        ) : CollectionRecipeBatchEditorVMResponse()

        data class UpdateSelectedCountAndBtnLayout(
            val count: Int,
            val isShowLimitationSnackbar: Boolean,
            val isBtnLayoutVisible: Boolean
        ) : CollectionRecipeBatchEditorVMResponse()

        data class ShowCollectionSelectorBottomDialog(
            val sourceCollectionId: Int
        ) : CollectionRecipeBatchEditorVMResponse()

        data class ShowDeleteAlertDialog(
            val sourceCollectionName: String
        ) : CollectionRecipeBatchEditorVMResponse()

        data class ShowSaveToCollectionSuccessSnackbar(
            val targetCollection: Int
        ) : CollectionRecipeBatchEditorVMResponse()

        data class ShowDeleteSuccessSnackbar(
            val sourceCollectionId: Int
        ) : CollectionRecipeBatchEditorVMResponse()

        // The screen's own events (CollectionRecipeBatchEditorActivity reacts to them).
        object NavigateUp : CollectionRecipeBatchEditorVMResponse()
        object OpenCollectionSelectorDialog : CollectionRecipeBatchEditorVMResponse()
        object ShowLoadingAnimation : CollectionRecipeBatchEditorVMResponse()
        object StopLoadingAnimation : CollectionRecipeBatchEditorVMResponse()
        data class Error(val message: String?) : CollectionRecipeBatchEditorVMResponse()
    }
}
