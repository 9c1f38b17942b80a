/*
 * Turns a list of recipes into Epoxy models: one small recipe item for each recipe, or a single
 * empty-state model when the list is empty and the empty view is enabled. Adding, clearing or
 * removing recipes changes the list and then requests a model rebuild. The two flag setters only
 * store a value, so their effect shows at the next rebuild. Remote config and analytics are
 * injected lazily through Koin and are resolved on first access.
 */
package com.dalnorix.icook.recipelist

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.fernandocejas.arrow.optional.Optional
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.likes.modelview.LikeEmptyViewModel_
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.RecipeItemSmallViewModel_
import com.dalnorix.icook.views.GenericEmptyViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RecipeController(val context: Context, private val isShowMetrics: Boolean) : EpoxyController(), KoinComponent {

    private var recipes: MutableList<Recipe> = mutableListOf()
    private var isLikeRecipes: Boolean = false
    private var isShowEmptyView: Boolean = false

    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

    val analyticsDaemon: AnalyticsDaemon by inject()

    init {
        // With duplicate filtering on, Epoxy drops models whose id repeats instead of throwing.
        // Adding the same recipe id twice shows one row, but size() still counts both entries.
        setFilterDuplicates(true)
    }

    fun addRecipes(recipes: List<Recipe>) {
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    override fun buildModels() {
        // Both conditions must hold. If the list is empty and the flag is false, no models are
        // built and the list shows blank.
        if (isShowEmptyView && recipes.isEmpty()) {
            if (isLikeRecipes) {
                LikeEmptyViewModel_()
                        .id("emptyView")
                        .addTo(this)
            } else {
                GenericEmptyViewModel_()
                        .id("emptyView")
                        .addTo(this)
            }
        } else {
            // Each row uses the recipe id as its model id, so rows keep a stable identity across
            // rebuilds.
            recipes.forEach {
                RecipeItemSmallViewModel_()
                        .id(it.id)
                        .recipe(it)
                        .isShowMetrics(Optional.e(isShowMetrics))
                        .addTo(this)
            }
        }
    }

    fun clear() {
        recipes.clear()
        requestModelBuild()
    }

    /**
     * This only sets the flag and requests no rebuild. The change appears only after a later
     * addRecipes, clear or removeRecipe call.
     */
    fun showEmptyView(isShowEmptyView: Boolean) {
        this.isShowEmptyView = isShowEmptyView
    }

    fun isLikeRecipes(isLikeRecipes: Boolean) {
        this.isLikeRecipes = isLikeRecipes
    }

    fun isShowMetrics() = isShowMetrics

    fun size() = recipes.size

    fun removeRecipe(recipe: Recipe) {
        // Removes only the first element equal to the given recipe. Nothing changes if no element
        // matches.
        recipes.remove(recipe)
        if (recipes.isEmpty()) {
            // Once the last recipe is removed, the flag is set to true and stays true until
            // showEmptyView(false) is called. After that, an empty list shows the empty view.
            isShowEmptyView = true
        }
        requestModelBuild()
    }

    // Releases the ads held by any search ad models currently in the adapter
    fun destroyAd() {
        adapter.copyOfModels.forEach {
            if (it is SearchAdViewModelModel_) {
                it.nativeAd().destroy()
                Timber.a("destroyAd")
            }
        }
    }
}
