/*
 * Loads the signed-in user's liked recipes one page at a time into a shared list and tells the
 * screen through single-fire events. loadLikeRecipes lets one request run at a time, asks the
 * repository for the current page and appends each page it accepts. reload changes a generation
 * counter, clears the list and page, and then loads again, so late results from an earlier request
 * are dropped.
 */
package com.dalnorix.icook.likes

import android.content.Intent
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LikeRecipeVM : BaseViewModel(), KoinComponent {

    sealed class RecipeResponse {
        object Notify : RecipeResponse()
        data class NotifyDataChanged(val isEnd: Boolean) : RecipeResponse()
        data class ShowLoginDialog(val entryPoint: String = "save_show") : RecipeResponse()
    }

    private val repositoryLazy: Lazy<LikeRecipeRepository> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val prefDaemonLazy: Lazy<PrefDaemon> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    var isLoggedIn: Boolean = prefDaemonLazy.value.isLoggedIn

    val responseEvent = SingleLiveEvent<RecipeResponse>()
    val navigationEvent = SingleLiveEvent<Intent>()

    val recipes = mutableListOf<Recipe>()
    var page: Int = 1
    private val loading = AtomicBoolean(false)
    private var generation = 0

    fun loadLikeRecipes() {
        // Only the caller that flips the flag from false to true goes on; any call made while a
        // request is running returns here.
        if (!loading.compareAndSet(false, true)) {
            return
        }

        val prefDaemon = prefDaemonLazy.value
        if (!prefDaemon.isLoggedIn) {
            // When logged out, the flag is released and isEnd true tells the screen there is
            // nothing more to load.
            loading.set(false)
            responseEvent.setValue(RecipeResponse.NotifyDataChanged(true))
            return
        }

        // Callbacks compare this captured value with generation, so a request begun before
        // reload() neither appends nor clears the flag.
        val requestGeneration = generation
        repositoryLazy.value
            .getLikeRecipes(prefDaemon.getUsername!!, page)
            .doAfterTerminate { if (requestGeneration == generation) loadFinish() }
            .subscribe(
                { if (requestGeneration == generation) addRecipes(it.recipes) },
                { Timber.e(it) })
            .let(this::addDisposable)
    }

    fun reload() {
        generation += 1
        recipes.clear()
        page = 1
        // The flag is cleared here because the old request's doAfterTerminate skips loadFinish
        // once generation has changed.
        loading.set(false)
        loadLikeRecipes()
    }

    private fun addRecipes(recipes: List<Recipe>) {
        page += 1
        this.recipes.addAll(recipes)
        // Here recipes is the parameter. For example, if page 3 comes back with zero recipes,
        // NotifyDataChanged(true) is sent and page still moves on to 4.
        responseEvent.setValue(RecipeResponse.NotifyDataChanged(recipes.isEmpty()))
    }

    private fun loadFinish() = loading.set(false)
}
