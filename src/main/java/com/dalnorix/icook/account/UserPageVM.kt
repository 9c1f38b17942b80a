/*
 * A ViewModel for a user's page that holds page state and loads data through the injected
 * UserRepository, reporting each outcome to the screen as a UserPageResponse posted to responses.
 * Loading a collection and searching are each guarded by an AtomicBoolean, so only one request of
 * each kind runs at a time. On success, both append their results to a list and advance a page
 * counter. A new query or clearSearch cancels the running search and clears its guard before
 * anything new starts, and onCleared disposes every stored subscription.
 */
package com.dalnorix.icook.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalnorix.icook.account.model.UserPageCollection
import com.dalnorix.icook.account.model.UserPageSectionResult
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserPageVM : ViewModel(), KoinComponent {

    var userName: String? = null
    var collectionId: Int = 0
    var featuredSection: UserPageSectionResult? = null
    var recentSection: UserPageSectionResult? = null
    var collectionSection: UserPageSectionResult? = null
    var user: User? = null
    val analyticsDaemon by inject<AnalyticsDaemon>()
    val prefDaemon by inject<PrefDaemon>()
    val userRepository by inject<UserRepository>()
    val recipeItems = ArrayList<UserPageSectionResult>()
    var hasMorePages = false
    /**
     * Set from the collection's own recipesCount on each successful page, not from the number of
     * items loaded.
     */
    var pendingCount: Int = 0
    var totalCount: Int = 0
    val isLoadingCollection = AtomicBoolean(false)
    /**
     * Starts at 1 and only advances after a successful collection page, so a failed load is
     * retried at the same page.
     */
    var page = 1
    val dishItems = ArrayList<UserPageSectionResult>()
    var followSection: UserPageSectionResult? = null
    val followItems = ArrayList<Recipe>()
    var searchQuery: String = ""
    val searchResults = ArrayList<Recipe>()
    var searchPage = 1
    var isSearchActive = false
    val isSearching = AtomicBoolean(false)
    /**
     * Index in searchResults where the latest page begins; with 20 results already held, a new
     * page of 10 sets it to 20.
     */
    var searchOffset: Int = 0
    /**
     * Search and collection callbacks use postValue so they can publish from any thread;
     * clearSearch uses setValue and so must run on the main thread.
     */
    val responses = MutableLiveData<UserPageResponse>()
    val disposables = ArrayList<Disposable>()
    /**
     * Holds only the most recent search subscription so it can be cancelled; the same subscription
     * is also kept in disposables for onCleared.
     */
    private var searchDisposable: Disposable? = null

    sealed class UserPageResponse {
        data class ShowToast(val stringRes: Int) : UserPageResponse()
        object PostDish: UserPageResponse()
        object NotifyDataChanged : UserPageResponse()
        object SetFollowingStatus: UserPageResponse()
        object SetView : UserPageResponse()
        data class RedirectToLogin(val type: String) : UserPageResponse()
        object LaunchUserPageProfileEditor : UserPageResponse()
        data class LaunchUserPageSelectionEditor(val where: String) : UserPageResponse()
        data class PerformShareButtonClicked(val url: String) : UserPageResponse()
        data class LaunchFeatureRecipeList(val collection: UserPageCollection) : UserPageResponse()
        data class LaunchRecipeDetail(val recipe: Recipe): UserPageResponse()
        object LaunchRecipeList : UserPageResponse()
        object LaunchDishList : UserPageResponse()
        object LaunchDraftList : UserPageResponse()
        object LaunchFollowerList : UserPageResponse()
        object LaunchFollowingList : UserPageResponse()
        data class LaunchRecipeEditor(val recipeId: Int) : UserPageResponse()
        data class LaunchDish(val dishId: Int) : UserPageResponse()
        object NewRecipe : UserPageResponse()
        data class LaunchCollection(val collectionId: Int, val collectionName: String) : UserPageResponse()
        data class SearchResultsUpdated(val hasMore: Boolean) : UserPageResponse()
        object SearchCleared : UserPageResponse()
        data class InfoError(val throwable: Throwable) : UserPageResponse()
        data class UpdateFeaturedRecipes(val isEnd : Boolean) : UserPageResponse()
    }


    fun launchRecipeDetail(recipe: Recipe) = responses.postValue(UserPageResponse.LaunchRecipeDetail(recipe))

    /**
     * True when the page's userName equals the username stored in prefDaemon.
     */
    fun isCurrentUser() = userName == prefDaemon.getUsername

    fun getRepository() = userRepository

    /**
     * With no loaded user, the request becomes a login redirect tagged "personal_edit" instead of
     * opening the editor.
     */
    fun openSelectionEditor(where: String) {
        if (user == null) {
            responses.postValue(UserPageResponse.RedirectToLogin("personal_edit"))
        } else {
            responses.postValue(UserPageResponse.LaunchUserPageSelectionEditor(where))
        }
    }

    fun loadCollection() {
        // Only one page request at a time
        if (!isLoadingCollection.compareAndSet(false, true)) return

        // Results are observed on the main thread, so page, the counts and followItems are only
        // changed there.
        getRepository().getCollectionRecipes(
                collectionId,
                page,
                "updated_at")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    page++
                    // An empty page ends the collection; the count is the collection's own.
                    hasMorePages = result.recipes.isNotEmpty()
                    pendingCount = result.collection.recipesCount
                    // Results are appended rather than replaced, so followItems accumulates every
                    // page loaded since the start.
                    followItems.addAll(result.recipes)
                    isLoadingCollection.set(false)
                    responses.postValue(UserPageResponse.NotifyDataChanged)
                }, Consumer { error ->
                    error.printStackTrace()
                    // Clearing the guard on failure lets a later call retry; page is left
                    // unchanged.
                    isLoadingCollection.set(false)
                }).let { disposables.add(it) }
    }

    fun onSearchQueryChanged(query: String) {
        searchQuery = query
        if (query.isEmpty()) {
            clearSearch()
        } else {
            isSearchActive = true
            searchPage = 1
            searchResults.clear()
            searchDisposable?.dispose()
            // Disposing the previous search stops its callbacks, so they never clear the guard; it
            // is reset here, or searchRecipes would return at once.
            isSearching.set(false)
            searchRecipes()
        }
    }

    fun searchRecipes() {
        // Only one search request at a time
        if (!isSearching.compareAndSet(false, true)) return
        // No schedulers are set, so the callbacks run on whatever thread the repository's source
        // emits on.
        getRepository().searchUserRecipes(userName, searchQuery, searchPage)
            .subscribe(
                Consumer { result ->
                    searchPage++
                    // A full page (page_max_items) means more may follow; without it, one page.
                    val hasMore = result.pageMaxItems?.let { result.recipes.size >= it } ?: false
                    searchOffset = searchResults.size
                    searchResults.addAll(result.recipes)
                    isSearching.set(false)
                    responses.postValue(UserPageResponse.SearchResultsUpdated(hasMore))
            },
                Consumer { error ->
                    isSearching.set(false)
                    responses.postValue(UserPageResponse.InfoError(error))
                }
            ).let { searchDisposable = it; disposables.add(it) }
    }

    fun clearSearch() {
        isSearchActive = false
        searchQuery = ""
        searchResults.clear()
        searchOffset = 0
        searchPage = 1
        // A pending request is cancelled and the flag reset, so the next query can start a request.
        searchDisposable?.dispose()
        isSearching.set(false)
        // setValue delivers SearchCleared immediately rather than queueing it, as postValue would.
        responses.setValue(UserPageResponse.SearchCleared)
    }

    override fun onCleared() {
        // This also disposes searchDisposable, which was added to this list when its search was
        // subscribed.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onCleared()
    }
}
