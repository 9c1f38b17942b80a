/*
 * Builds the result list for saved-recipe search from SearchFavoritesVM state. buildModels shows
 * one empty view once vm.isEnd is set with no recipes; otherwise it shows a small recipe row per
 * recipe. A loading-more row is appended while isLoadingMore is true. Changing the flag or the vm
 * does not redraw by itself; a model build must be requested.
 */
package com.dalnorix.icook.search

import android.content.Context

import com.airbnb.epoxy.EpoxyController
import com.fernandocejas.arrow.optional.Optional
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.recipelist.modelview.RecipeItemSmallViewModel_
import com.dalnorix.icook.views.GenericEmptyViewModel_

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SearchFavoriteRecipesController(val context: Context, val isShowMetrics:Boolean, val vm:SearchFavoritesVM) : EpoxyController(), KoinComponent {
    /**
     * Only read in buildModels, so setting it has no visible effect until the next build.
     */
    var isLoadingMore = false

    override fun buildModels() {
        // While loading is unfinished and nothing has arrived, no rows are built except a possible
        // loading row.
        if (vm.isEnd && vm.recipes.isEmpty()) {
            GenericEmptyViewModel_().apply{
                id("emptyView")
                addTo(this@SearchFavoriteRecipesController)
            }
        }else {
            for (recipe in vm.recipes) {
                RecipeItemSmallViewModel_().apply{
                    // The recipe id becomes the model id. Duplicate filtering then shows a recipe
                    // listed twice in vm.recipes only once.
                    id((recipe as Recipe).id.toLong()).recipe(recipe)
                    isShowMetric(Optional.of(isShowMetrics))
                    addTo(this@SearchFavoriteRecipesController)
                }
            }
        }
        if (isLoadingMore) {
            LoadingMoreViewModel_().apply {
                idLoadingMore()
                addTo(this@SearchFavoriteRecipesController)
            }
        }
    }

    init {
        setFilterDuplicates(true)
    }
    /**
     * Fetched from Koin on first access.
     */
    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        get()
    }
    val analyticsDaemon: AnalyticsDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Counts recipes only, not the empty or loading rows.
     */
    fun size() = vm.recipes.size
}
