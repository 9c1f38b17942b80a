/*
 * Wraps the injected ICookService to fetch the home page and load paged recipe lists chosen by a
 * type string.
 */
package com.dalnorix.icook.recipelist

import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FrontPageRepository : KoinComponent {
    private val service: ICookService by inject()

    /**
     * Passes null as the second getHomepage argument and, unlike loadRecipes, adds no retry.
     */
    fun fetchHomePage(isForceNetwork: Boolean) = service.getHomepage(isForceNetwork, null)

    fun loadRecipes(
            recipeType: String,
            pageNum: Int
    ): Single<RecipesResult> {
        // The match is exact, so "Latest" throws IllegalStateException right away, before any
        // Single exists. Each known type retries with the same whenConnectionError(3, 500)
        // condition, and no scheduler is set, so the caller picks the thread.
        return when (recipeType) {
            "latest" -> service.getLatestRecipes(pageNum)
                    .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            "popular" -> service.getPopularRecipes(pageNum)
                    .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            "editor_selected" -> service.getEditorSelectedRecipes(pageNum)
                    .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            else -> throw IllegalStateException("Recipe Type is $recipeType. Check it out.")
        }
    }


}
