package com.dalnorix.icook.collections

import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.vip.VIPEntryConstants
import org.koin.core.component.inject
import timber.log.Timber

class CollectionRecipeTabVM : BaseViewModel() {

    val adModelPool: AdModelPool = AdModelPool(object : AdModelPool.AdModelProvider {
        override fun createModel(index: Int, configKey: String): EpoxyModel<*> {
            val adWrapV3 = AdWrapV3(adLoader, configKey)
            val modelBase = SearchAdViewModelModel_()
            // The same id expression is set again in onAdReady, so the model id picks up whatever
            // adWrapV3.q() returns once the ad is ready.
            return modelBase.l6("$index:${adWrapV3.q()}")
                .F6(adWrapV3)
                .D6(object : AdWrapV3.OnAdReadyListener {
                    override fun onAdReady() {
                        // modelBase may already be in the list, where its id can't change, so
                        // the slot gets a new model for the same ad.
                        adModelPool.replaceModel(index, SearchAdViewModelModel_().l6("$index:${adWrapV3.q()}").F6(adWrapV3))
                        // Posts the pool index so the observer can locate the model whose ad
                        // became ready.
                        adReadyEvent.post(index)
                    }
                })
        }
    })

    private val prefDaemon by inject<PrefDaemon>()
    private val adLoader by inject<CollectionAdLoader>()

    private val bookmarkRepository by inject<BookmarkRepository>()

    val errorEvent = SingleLiveEvent<Any>()
    val hasMoreRecipesEvent = SingleLiveEvent<Any>()
    val collectionsChangedEvent = SingleLiveEvent<Any>()
    val recipeRemovedEvent = SingleLiveEvent<Any>()
    val createCollectionEvent = SingleLiveEvent<Any>()
    val editCollectionEvent = SingleLiveEvent<Any>()
    val collectionPickedEvent = SingleLiveEvent<Any>()
    val addRecipeEvent = SingleLiveEvent<Any>()
    val vipEntryEvent = SingleLiveEvent<Any>()
    val recipeClickEvent = SingleLiveEvent<Any>()
    val recipeDetailEvent = SingleLiveEvent<Any>()
    val recipeIdEvent = SingleLiveEvent<Any>()
    val recipeActionEvent = SingleLiveEvent<Any>()
    val messageResEvent = SingleLiveEvent<Any>()
    val recipeIdActionEvent = SingleLiveEvent<Any>()
    val shareParamsEvent = SingleLiveEvent<Any>()
    val newCollectionEvent = SingleLiveEvent<Any>()
    val adReadyEvent = SingleLiveEvent<Any>()

    var currentCollection: Collection? = null
    var collectionCount = 0
    var collectionsExhausted = false
    var recipesTotal = 0
    var collectionSortOrder = "updated_at" // Default sort by update time
        private set
    var recipeSortOrder = "listed_at" // Default sort by date added
        private set

    val collectionList = ArrayList<Collection>()
    val recipeList = ArrayList<Recipe>()

    private var collectionsPage = 1
    private var recipesPage = 1
    private var initialLoad = true
    val recipesLoading = java.util.concurrent.atomic.AtomicBoolean(false)
    private var recipesRequest: io.reactivex.disposables.Disposable? = null

    // Load more collections (pagination)
    fun loadMoreCollections() {
        // Page 1 means no page has loaded yet, or a reset happened. Load-more acts only after a
        // fetch has advanced the page.
        if (collectionsPage!=1) { // only load more after the first page
            fetchCollections()
        }
    }

    // Load more recipes (pagination)
    fun loadMoreRecipes() {
        if (recipesPage!=1) { // only load more after the first page
            fetchRecipes()
        }
    }

    // Request to edit a collection
    fun requestCollectionEdit() {
        editCollectionEvent.post(Any())
    }

    // Request to create a new collection
    fun requestNewCollection() {
        newCollectionEvent.post(Any())
    }

    // Toggle the sorting order for collections
    fun toggleCollectionSort() {
        collectionSortOrder = if (collectionSortOrder == "updated_at") {
            "created_at"
        } else {
            "updated_at"
        }
        // A new sort order invalidates loaded pages, so collections reload from page 1.
        reloadCollections()
    }

    // Request to add a recipe to a collection
    fun requestAddRecipe() {
        addRecipeEvent.post(Any())
    }

    // Handle recipe selection
    fun selectRecipe(recipe: Recipe) {
        recipeDetailEvent.post(recipe)
    }

    // Toggle the sorting order for recipes
    fun toggleRecipeSort() {
        // Only VIP users can change recipe sorting. Everyone else gets the VIP entry event
        // instead.
        if (prefDaemon.isVip()) {
            recipeSortOrder = if (recipeSortOrder == "listed_at") {
                "popular"
            } else {
                "listed_at"
            }
            reloadRecipes()
        } else {
            vipEntryEvent.post(VIPEntryConstants.clickVipModalSorting)
        }
    }

    // Add a new collection to the list
    fun addCollection(collection: Collection) {
        // New collections go in at index 1 so element 0 keeps first place. An empty list takes the
        // collection at index 0.
        if (collectionList.isEmpty()) {
            collectionList.add(collection)
        } else {
            collectionList.add(1, collection)
        }
        collectionCount++
        collectionsChangedEvent.post(Any())
    }

    // Handle collection selection
    fun selectCollection(collection: Collection) {
        collectionPickedEvent.post(collection)
    }

    // Delete a recipe from the current collection
    fun deleteRecipeFromCollection(recipe: Recipe) {
        val recipeIdList = arrayListOf(recipe.id)
        // Requires currentCollection to be set. The recipe leaves the local list only after the
        // server confirms the removal.
        addDisposable(bookmarkRepository.removeRecipesFromCollection(currentCollection!!.id, recipeIdList).subscribe({
            recipeList.remove(recipe)
            recipeRemovedEvent.post(Any())
            messageResEvent.post(R.string.remove_success)
        }, {
            Timber.d(it)
        }))
    }

    // Request to create a new collection (VIP users only)
    fun requestCreateCollection() {
        if (prefDaemon.isVip()) {
            createCollectionEvent.post(Any())
        } else {
            vipEntryEvent.post(VIPEntryConstants.clickVipModalSearch)
        }
    }

    // Create a new collection with the given name
    fun createCollection(collectionName: String) {
        addDisposable(bookmarkRepository.createCollection(collectionName).subscribe({
            if (collectionList.isEmpty()) {
                collectionList.add(it.collection)
            } else {
                collectionList.add(1, it.collection)
            }
            collectionCount++
            collectionsChangedEvent.post(Any())
        }, {
            Timber.d(it)
        }))
    }

    // Handle recipe click events
    fun onRecipeClicked(recipe: Recipe) {
        recipeClickEvent.post(recipe)
    }

    // Reset and load initial collections and recipes
    fun resetCollections() {
        // Every paging flag is reset before fetching, so the new fetch starts from page 1 and is
        // not blocked by an earlier recipe request.
        initialLoad = true
        collectionsPage = 1
        collectionsExhausted = false
        recipesRequest?.dispose()
        recipeList.clear()
        collectionList.clear()
        recipesPage = 1
        recipesLoading.set(false)
        fetchCollections()
    }

    // Fetch collections with pagination
    fun fetchCollections() {
        if (collectionsExhausted) return
        addDisposable(bookmarkRepository.getCollections(null, collectionsPage, collectionSortOrder)
            .subscribe({
                collectionCount = it.collectionsCount
                collectionList.addAll(it.collections)
                
                // Reached end of collections list
                collectionsExhausted = it.collections.isEmpty() || it.collectionsCount <= collectionList.size
                
                // The page number advances only while more remain, so a later load-more requests
                // the next page.
                if (!collectionsExhausted) {
                    collectionsPage++
                }
                
                collectionsChangedEvent.post(Any())
                
                // On the initial load the first sticky collection becomes current and its recipes
                // are fetched. initialLoad is cleared only after a recipe page succeeds, so
                // collection pages that arrive before then repeat this search.
                if (initialLoad) {
                    for (i in 0 until collectionList.size) {
                        if (collectionList[i].isSticky) {
                            currentCollection = collectionList[i]
                            fetchRecipes()
                            break
                        }
                    }
                }
            }, {
                Timber.d(it)
                errorEvent.post(it)
            }))
    }

    // Reload collections after sorting change
    fun reloadCollections() {
        collectionList.clear()
        collectionsPage = 1
        collectionsExhausted = false
        fetchCollections()
    }

    // Reload recipes after sorting change
    fun reloadRecipes() {
        // A page still in flight is dropped, so it can't land in the cleared list.
        recipesRequest?.dispose()
        recipeList.clear()
        recipesPage = 1
        recipesLoading.set(false)
        fetchRecipes()
    }

    // Fetch recipes for the current collection
    private fun fetchRecipes() {
        // Only one recipe request may be pending at a time: a call made while the flag is set
        // returns without fetching. reloadRecipes and resetCollections clear the flag so their
        // fetch can start.
        if (!recipesLoading.compareAndSet(false, true)) return
        // Requires currentCollection to be non-null. It is normally set from the sticky collection
        // during the initial load.
        addDisposable(bookmarkRepository.getCollectionRecipes(currentCollection!!.id, recipesPage, recipeSortOrder)
            .subscribe({
                initialLoad = false
                recipesLoading.set(false)
                recipesPage++
                recipesTotal = it.collection.recipesCount
                recipeList.addAll(it.recipes)
                // Posts true when this page was empty or the list has reached recipesCount. For
                // example, 20 of 20 loaded posts true.
                hasMoreRecipesEvent.post(it.recipes.isEmpty() || it.collection.recipesCount<=recipeList.size)
            }, {
                recipesLoading.set(false)
                Timber.d(it)
                errorEvent.post(it)
            }).also { recipesRequest = it })
    }

    // Remove a collection from the list by ID
    fun removeCollectionById(collectionId: Int) {
        for (i in 0 until collectionList.size) {
            if (collectionList[i].id == collectionId) {
                collectionList.removeAt(i)
                // The count drops only when the id is found. The change event is posted either
                // way.
                collectionCount--
                break
            }
        }
        collectionsChangedEvent.post(Any())
    }

    // Rename a collection in the list
    fun renameCollection(field: CollectionField) {
        for (i in 0 until collectionList.size) {
            if (collectionList[i].id == field.id) {
                // Renames the shared Collection object in place rather than replacing it.
                collectionList[i].name = field.name
                break
            }
        }
        collectionsChangedEvent.post(Any())
    }

    // Handle recipe id selection
    fun onRecipeIdSelected(recipeId: Int) {
        recipeIdEvent.post(recipeId)
    }

    // Handle recipe actions
    fun onRecipeAction(recipe: Recipe) {
        recipeActionEvent.post(recipe)
    }

    // Initiate recipe sharing
    fun shareRecipe(recipeId: Int, recipeUrl: String) {
        shareParamsEvent.post(ShareEventParams("recipe", recipeId, recipeUrl))
    }

    // Handle recipe id actions
    fun onRecipeIdAction(recipeId: Int) {
        recipeIdActionEvent.post(recipeId)
    }
}
