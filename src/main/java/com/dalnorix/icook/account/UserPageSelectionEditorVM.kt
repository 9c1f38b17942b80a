/*
 * Holds the state of a screen for editing the sections of a user's page, up to `maxSections`
 * featured-recipe and collection sections, and sends the finished layout to the server. It fetches
 * bookmarks and the user's own recipes page by page. Each network result or error goes to
 * `UserPageSelectionHandler` with a numeric case code. UI events go out through `responses`, and
 * the section lists, page counters and loading flags are shared mutable state read by that
 * handler. `username` must be set before `submitSections`, which force-unwraps it, and before
 * `loadUserRecipes`, which sends it as is.
 */
package com.dalnorix.icook.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.dalnorix.icook.account.model.UserPageCollection
import com.dalnorix.icook.account.model.UserPageSectionRequest
import com.dalnorix.icook.account.model.UserPageSectionResult
import com.dalnorix.icook.account.model.UserPageSectionRootRequest
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import app.account.ui.UserPageSelectionHandler
import com.dalnorix.icook.network.PersonalPageResult
import com.dalnorix.icook.network.RecipesResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `getKoin` is overridden to return the global Koin context, so the `by inject()` repositories
 * resolve lazily from there on first access.
 */
class UserPageSelectionEditorVM : ViewModel(), KoinComponent {

    /**
     * `handleError` writes this with `value`, so it must run on the main thread. The add-section
     * methods use `postValue`, so they can be called from any thread.
     */
    val responses: MutableLiveData<UserPageSelectionEditorResponse> = MutableLiveData()

    var offset: Int = 0
    /**
     * Recomputed as `maxSections` minus the current section count. One featured section plus one
     * collection section gives 1. The add methods do not check it, so a fourth section makes it
     * -1.
     */
    var remainingSections: Int = 0
    var pendingCount: Int = 0
    var isEmpty: Boolean = true
    var loadingFlag: Boolean = false
    val userRepository: UserRepository by inject()
    val bookmarkRepository: BookmarkRepository by inject()
    val featuredSections = mutableListOf<UserPageSectionResult>()
    val collectionSections = mutableListOf<UserPageSectionResult>()
    val sectionRequests = mutableListOf<UserPageSectionRequest>()
    val maxSections = 3
    val sectionsById = mutableMapOf<Int, Recipe>()
    /**
     * `compareAndSet` in `loadUserRecipes` lets only one request run at a time, and a call made
     * while it is true does nothing. The error callback sets it back to false so a later call can
     * try again.
     */
    val userRecipesLoading = AtomicBoolean(false)
    var userRecipesPage = 1
    val pendingItems = mutableListOf<Recipe>()
    /**
     * Guards `loadBookmarks` the same way, and is reset to false on error.
     */
    val bookmarksLoading = AtomicBoolean(false)
    var bookmarksPage = 1
    var selectedSectionIndex = -1
    val pendingSections = mutableListOf<Collection>()
    var selectedCollectionId = -1
    val selectedIds = mutableSetOf<Int>()
    val disposables = mutableListOf<Disposable>()
    var username: String? = null

    /**
     * `isEmpty` ends false only if some featured section with a null or blank collection name
     * holds at least one recipe. For example, a titled section with three recipes plus an empty
     * untitled one leaves it true.
     */
    fun updateEmptyState() {
        isEmpty = true
        for (section in featuredSections) {
            // Sections with a title are skipped; only an untitled section holding recipes counts
            if (section.collection?.name.isNullOrBlank().not()) {
                continue
            }
            if (section.recipes.isNullOrEmpty().not()) {
                isEmpty = false
                break
            }
        }
    }

    /**
     * Requests page `bookmarksPage`, passing null and "updated_at" as the other arguments. Unlike
     * the other two calls, no `subscribeOn` is applied here.
     */
    fun loadBookmarks() {
        if (bookmarksLoading.compareAndSet(false, true)) {
            val single = bookmarkRepository.fetchBookmarks(bookmarksPage, null, "updated_at")
            // The page's collections and the next page number are handled by UserPageSelectionHandler
            // case 2 (its error by case 3), on the main thread where the responses are set.
            val disposable = single.observeOn(AndroidSchedulers.mainThread()).subscribe({
                UserPageSelectionHandler(this, 2).invoke(it)
            }, { error ->
                bookmarksLoading.set(false)
                UserPageSelectionHandler(this, 3).invoke(error)
            })
            disposables.add(disposable)
        }
    }

    /**
     * Requests page `userRecipesPage` for `username`, which may still be null at this point.
     */
    fun loadUserRecipes() {
        if (userRecipesLoading.compareAndSet(false, true)) {
            val single: Single<RecipesResult> = userRepository.service.getUserRecipes(this.username, userRecipesPage)
            val disposable = single
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // UserPageSelectionHandler's default case adds the page's recipes (its error case 8).
                        UserPageSelectionHandler(this, 9).invoke(it)
                    }, { error ->
                        userRecipesLoading.set(false)
                        UserPageSelectionHandler(this, 8).invoke(error)
                    })
            disposables.add(disposable)
        }
    }

    /**
     * HTTP errors show the server's message. Any other failure posts a snackbar with a null
     * message, leaving the text to the observer.
     */
    fun handleError(throwable: Throwable) {
        val error: ApiError = ApiError.fromThrowable(throwable)
        if (error.isHttpError) {
            responses.value = UserPageSelectionEditorResponse.ShowSnackbar(error.message)
        } else {
            responses.value = UserPageSelectionEditorResponse.ShowSnackbar(null)
        }
    }

    /**
     * The new section's collection is null, so `submitSections` leaves it out until a collection
     * with an id is set on it.
     */
    fun addCollectionSection(skipNotify: Boolean) {
        val collectionSection = UserPageSectionResult(null, "collection", ArrayList(), null, null)
        collectionSections.add(collectionSection)

        val sum = featuredSections.size + collectionSections.size
        remainingSections = maxSections - sum
        if (!skipNotify) {
            responses.postValue(UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
        }
    }

    /**
     * The section starts with an all-null `UserPageCollection`. It is therefore left out of
     * submission until it gets a non-blank name. While untitled it counts toward
     * `updateEmptyState` once it holds recipes.
     */
    fun addFeaturedRecipesSection(skipNotify: Boolean) {
        val collection = UserPageCollection(null, null, null, null)
        val section = UserPageSectionResult(null, "featured_recipes", ArrayList(), null, collection)
        featuredSections.add(section)

        val sum = featuredSections.size + collectionSections.size
        remainingSections = maxSections - sum

        if (!skipNotify) {
            responses.postValue(UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
        }
    }

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Rebuilds `sectionRequests` from scratch on each call, featured sections first and then
     * collection sections. For example, a featured section named "Soups" holding recipes 4 and 9
     * becomes a request with that name, the ids [4, 9] in list order, and a null collection id. A
     * collection section sends only its collection id.
     */
    fun submitSections() {
        sectionRequests.clear()

        // Process featured sections (featured_recipes type)
        for (section in featuredSections) {
            val recipeIds = mutableListOf<Int>()

            section.recipes?.let {
                for (recipe in it) {
                    recipeIds.add(recipe.id)
                }
            }

            val collection = section.collection
            if (!collection?.name.isNullOrBlank() && !section.type.isNullOrBlank()) {
                sectionRequests.add(
                        UserPageSectionRequest(
                                section.id,
                                section.type!!,
                                section.collection?.name,
                                ArrayList(recipeIds),
                                null
                        )
                )
            }
        }

        // Process collection sections (collection type)
        for (section in collectionSections) {
            val collection = section.collection
            if (collection?.id != null && !section.type.isNullOrBlank()) {
                sectionRequests.add(
                        UserPageSectionRequest(
                                section.id,
                                section.type!!,
                                null,
                                null,
                                collection.id
                        )
                )
            }
        }

        // Serialized by Gson into a JSON body with media type "application/json; charset=utf-8".
        val root = UserPageSectionRootRequest(ArrayList(sectionRequests))
        // Convert to JSON
        val json = Gson().toJson(root)

        // Create RequestBody
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Throws `NullPointerException` if `username` is unset, before any request is made.
        val single: Single<PersonalPageResult> = userRepository.service.updateUserProfile(username!!, requestBody)
        val disposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // FinishActivity is emitted only on success (UserPageSelectionHandler case 7).
                    // On failure the activity stays open and a snackbar is shown instead (case 6).
                    UserPageSelectionHandler(this, 7).invoke(it)
                }, { error ->
                    UserPageSelectionHandler(this, 6).invoke(error)
                })
        disposables.add(disposable)
    }


    /**
     * These are events for the observing view. `isEnd` marks the last page of a paged list, and
     * `sectionIndex` is a position within the editor's section lists.
     */
    sealed class UserPageSelectionEditorResponse {
        data class UpdateFeaturedRecipes(val isEnd: Boolean) : UserPageSelectionEditorResponse()
        object NotifySelectionEditorDataChanged : UserPageSelectionEditorResponse()
        object NotifyCollectionDataChanged : UserPageSelectionEditorResponse()
        data class UpdateCollections(val isEnd: Boolean) : UserPageSelectionEditorResponse()
        data class ShowSnackbar(val message: String?) : UserPageSelectionEditorResponse()
        data class LaunchCollectionSelector(val sectionIndex: Int, val collectionId: Int) : UserPageSelectionEditorResponse()
        data class LaunchFeaturedRecipeSelector(val sectionIndex: Int) : UserPageSelectionEditorResponse()
        data class SubmitCollection(val collectionId: Int) : UserPageSelectionEditorResponse()
        object UpdateFeaturedRecipeSelectorBtnLayout : UserPageSelectionEditorResponse()
        object DismissFeaturedRecipeSelector : UserPageSelectionEditorResponse()
        object CancelCollectionSelector : UserPageSelectionEditorResponse()
        object FinishActivity : UserPageSelectionEditorResponse()
    }
}
