package com.dalnorix.icook.collections

import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.network.ICookService
import app.callbacks4.BookmarkCollectionFunction
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ICookService is resolved through Koin lazily, on first access.
 */
class BookmarkRepository : KoinComponent {
    private val cookService: ICookService by inject()

    data class DefaultCollectionSaveResult(val collection: Collection?, val isSaved: Boolean)

    /**
     * Page number and sort key are passed through unchanged; results are observed on Schedulers.c.
     */
    fun fetchBookmarks(page: Int, userId: Int?, sort: String) =
        cookService.getBookmarks(userId, sort, page)
            .observeOn(Schedulers.c)

    fun getCookService(): ICookService {
        return cookService
    }

    /**
     * Always reads page 1 sorted by updated_at, then hands that result, this repository and userId
     * to BookmarkCollectionFunction.
     */
    fun fetchUpdatedBookmarks(userId: Int) =
        fetchBookmarks(1, userId, "updated_at")
            .flatMap(
                BookmarkCollectionFunction(
                    this,
                    userId
                )
            )

    fun fetchCollectionRecipes(
        collectionId: Int,
        page: Int,
        sort: String
    ) =
        cookService.getCollectionRecipes(collectionId, page, sort)
            .observeOn(Schedulers.c)

    fun deleteRecipesFromCollection(
        collectionId: Int,
        recipeIds: ArrayList<Int>
    ) =
        cookService.deleteRecipesInCollection(collectionId, recipeIds)
            .observeOn(Schedulers.c)

    /**
     * collectionId may be null; saves and removals go in one batch request.
     */
    fun setRecipeBookmarks(
        collectionId: Int?,
        saveList: ArrayList<Int>,
        removeList: ArrayList<Int>
    ) =
        cookService.setRecipeBookmarksBatch(
            collectionId,
            saveList,
            removeList
        ).observeOn(Schedulers.c)
}
