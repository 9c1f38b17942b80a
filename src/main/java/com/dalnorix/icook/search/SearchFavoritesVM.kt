/*
 * Loads the search results for one fixed query page by page from CollectionRepository, starting as
 * soon as the view model is built. Each successful page is appended to the shared recipes list,
 * and recipesLiveData then receives a state saying whether the end was reached or the list is
 * empty. On failure the state depends on whether any page has loaded yet. The isSearching flag
 * allows only one request at a time, and cancelSearch clears it along with the running job.
 */
package com.dalnorix.icook.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.collections.CollectionRepository
import com.dalnorix.icook.collections.CollectionResponse
import com.dalnorix.icook.search.SearchFavoritesVM.SearchFavoriteLiveData.Empty
import com.dalnorix.icook.search.SearchFavoritesVM.SearchFavoriteLiveData.ErrorToast
import com.dalnorix.icook.search.SearchFavoritesVM.SearchFavoriteLiveData.ErrorView
import com.dalnorix.icook.search.SearchFavoritesVM.SearchFavoriteLiveData.Recipes
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

class SearchFavoritesVM(private val query: String) : BaseViewModel() {
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<CollectionRepository>() }
    private val isSearching = AtomicBoolean(false)
    private var searchJob: Job? = null
    var page = 1
    val recipesLiveData = MutableLiveData<SearchFavoriteLiveData>()
    val recipes = arrayListOf<Any>()
    var isEnd = false

    init {
        searchRecipes()
    }

    fun searchRecipes() {
        // Returns at once while a request is running, so repeated scroll triggers add no parallel
        // requests.
        if (!isSearching.compareAndSet(false, true)) return
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            Timber.d("searchRecipes: $query")
            when (val result = repositoryLazy.value.searchCollections(query, page)) {
                is CollectionResponse.SearchCollcetionRecipesResult -> {
                    isSearching.set(false)
                    // The page number advances only on success, so a failed page is asked for
                    // again under the same number.
                    ++page
                    val data = result.recipesResult
                    // The list is changed only on the main thread, where the UI reads it.
                    withContext(Dispatchers.Main) { recipes.addAll(data.recipes) }
                    when {
                        // Only reached when the first page and everything before it came back
                        // empty.
                        recipes.size == 0 -> {
                            isEnd = true
                            recipesLiveData.postValue(Empty)
                        }
                        // For example, with recipesCount 25, after a page of 20 the size is 20 and
                        // more remains; after the next 5 it is 25 and the end is reported.
                        result.recipesResult.recipes.isEmpty() || data.recipesCount <= recipes.size -> {
                            recipesLiveData.postValue(
                                Recipes(true))
                        }
                        else -> {
                            recipesLiveData.postValue(
                                Recipes(false))
                        }
                    }
                }
                is CollectionResponse.ErrorResult -> {
                    isSearching.set(false)
                    // Page still 1 means nothing has loaded, so a full error view is shown; later
                    // failures keep the list and show only a toast.
                    when (page) {
                        1 -> recipesLiveData.postValue(
                            ErrorView(result.error))
                        else -> recipesLiveData.postValue(
                            ErrorToast())
                    }
                }
                // searchCollections answers only with the two results above.
                else -> Unit
            }
            Unit
        }
    }

    /** Drops a page still in flight, so that a refresh's first page is asked for. */
    fun cancelSearch() {
        searchJob?.cancel()
        // Cleared here because a job cancelled while waiting on the repository never reaches its
        // own reset of the flag.
        isSearching.set(false)
    }

    /**
     * Recipes carries only the end flag; the items themselves stay in the recipes list.
     */
    sealed class SearchFavoriteLiveData {
        data class Recipes(val isEnd: Boolean) : SearchFavoriteLiveData()

        object Empty : SearchFavoriteLiveData()
        class ErrorView(val throwable: Throwable) : SearchFavoriteLiveData()
        class ErrorToast : SearchFavoriteLiveData()
    }
}
