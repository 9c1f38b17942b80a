/*
 * Fetches one page of a user's liked recipes from ICookService, running the request on the IO
 * scheduler.
 */
package com.dalnorix.icook.likes

import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.RecipesResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LikeRecipeRepository : KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val service by inject<ICookService>()

    /** One page of the recipes [username] liked, delivered on the main thread. */
    fun getLikeRecipes(username: String, page: Int): Single<RecipesResult> =
        service.getLikeRecipes(username, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
