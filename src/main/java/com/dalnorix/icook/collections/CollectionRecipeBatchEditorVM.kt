package com.dalnorix.icook.collections

import androidx.lifecycle.MutableLiveData
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.models.Recipe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the paging state, the loaded recipes and the selected ids for batch editing. Results reach
 * the view as CollectionRecipeBatchEditorVMResponse values.
 */
class CollectionRecipeBatchEditorVM : BaseViewModel(), KoinComponent {

    private val bookmarkRepository: BookmarkRepository by inject()
    private val responses = MutableLiveData<CollectionRecipeBatchEditorVMResponse>()
    private val pageSize = 50
    /**
     * Cursor sent with each fetch. It stays -1 until a non-empty page has arrived.
     */
    private var lastId = -1
    var keyword = ""
    var targetCollectionId = -1
    private var sortType = "listed_at"
    private var page = 1
    private val recipes = mutableListOf<Recipe>()
    private val selectedRecipeIds = mutableListOf<Int>()
    private val loadInProgress: AtomicBoolean = AtomicBoolean(false)
    private var isDirty = false

    fun loadRecipes() {
        // Drops the call while a fetch is pending, so the same page is not requested twice at
        // once.
        if (!loadInProgress.compareAndSet(false, true)) {
            return
        }
        addDisposable(
            bookmarkRepository.fetchCollectionRecipes(lastId, page, sortType)
                .subscribe({ body ->
                    body.recipes.let { result ->
                        if (result.isEmpty()) {
                            // Past the last page (an empty page) nothing is appended, and the view
                            // is told the list has ended.
                            responses.value = CollectionRecipeBatchEditorVMResponse.NotifyDataChanged(true)
                        } else {

                            // An empty page leaves the cursor at its previous value.
                            if (result.isNotEmpty()) {
                                lastId = result.last().id
                            }
                            recipes.addAll(result)
                            responses.value = CollectionRecipeBatchEditorVMResponse.NotifyDataChanged()
                        }
                        // Reset after a response is handled so the next load can start.
                        loadInProgress.set(false)
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    fun saveToCollections() {
        // All selected recipes go to the one target collection. The result is posted through
        // LiveData.value, which needs the main thread, hence observeOn.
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
                    }
                )
        )
    }

    /**
     * Events the view reacts to. NotifyDataChanged.isEnd is true only once the requested page
     * exceeds totalPages.
     */
    sealed class CollectionRecipeBatchEditorVMResponse {
        data class InitData(
            val isAddOnly: Boolean,
            val sourceCollectionName: String,
            val recipeSelectedCount: Int = 0,
            val isBtnLayoutVisible: Boolean = false
        ) : CollectionRecipeBatchEditorVMResponse()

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
    }
}
