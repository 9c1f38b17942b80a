/*
 * Bookmark and collection calls go through the Koin-injected ICookService. Each call returns the
 * service's reactive stream with observeOn(Schedulers.io()), so downstream operators run on the IO
 * scheduler. fetchUpdatedBookmarks builds on fetchBookmarks and chains the first page into
 * BookmarkCollectionFunction.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.network.ICookService
import app.callbacks4.BookmarkCollectionFunction
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookmarkRepository : KoinComponent {
    private val service: ICookService by inject()

    data class DefaultCollectionSaveResult(val collection: Collection?, val isSaved: Boolean)

    /**
     * Page number and sort key are passed through unchanged; results are observed on Schedulers.io().
     */
    fun fetchBookmarks(page: Int, userId: Int?, sort: String) =
        service.getBookmarks(userId, sort, page)
            .observeOn(Schedulers.io())

    fun getCookService(): ICookService {
        return service
    }

    /**
     * Always requests page 1 sorted by "updated_at". The response goes to
     * BookmarkCollectionFunction with this repository, the user id and 2, and the result is used
     * as the next stage of the chain.
     */
    fun fetchUpdatedBookmarks(userId: Int) =
        fetchBookmarks(1, userId, "updated_at")
            .flatMap {
                // The cast is unchecked, so a mismatched returned type surfaces only at runtime
                // when the Single is consumed.
                @Suppress("UNCHECKED_CAST")
                BookmarkCollectionFunction(this, userId, 2).invoke(it) as io.reactivex.Single<com.dalnorix.icook.models.Collection?>
            }

    fun fetchCollectionRecipes(
        collectionId: Int,
        page: Int,
        sort: String
    ) =
        service.getCollectionRecipes(collectionId, page, sort)
            .observeOn(Schedulers.io())

    fun deleteRecipesFromCollection(
        collectionId: Int,
        recipeIds: ArrayList<Int?>
    ) =
        service.deleteRecipesInCollection(collectionId, recipeIds)
            .observeOn(Schedulers.io())

    /**
     * Both lists are copied into new ArrayLists before the batch call, so later changes to the
     * caller's lists do not reach it; null ids are kept as they are.
     */
    fun setRecipeBookmarks(
        collectionId: Int?,
        saveList: List<Int?>,
        removeList: List<Int?>
    ) =
        service.setRecipeBookmarksBatch(
            collectionId,
            ArrayList(saveList),
            ArrayList(removeList)
        ).observeOn(Schedulers.io())
}
