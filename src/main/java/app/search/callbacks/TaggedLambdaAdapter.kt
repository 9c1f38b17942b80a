/*
 * Adapts the callback objects of the search screens to RxJava's Predicate, Consumer and Function
 * and to SwipeRefreshLayout's refresh listener, with kind choosing which type target is cast to.
 * Each interface method has its own table of kinds and its own fallback, so one kind can mean
 * different targets depending on which method the caller uses. Results are cast to the type the
 * interface needs, and a target or result of the wrong type throws ClassCastException. onRefresh
 * ignores kind and always treats target as SearchFavoritesFragment.
 */
package app.search.callbacks

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.search.SearchFavoritesFragment
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Routes Rx predicate, consumer and mapper calls, as well as a swipe refresh,
 * to [target] according to [kind].
 */
class TaggedLambdaAdapter(
    val target: Any,
    val kind: Int,
) :
    Predicate<Any>, Consumer<Any>, Function<Any, Any>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kinds other than 0 and 4 go to SearchRxFunctions, whose result must be a Boolean. For
     * example, with SearchRxFunctions(13) as target, test("search_vip_sorting_trial") returns
     * true.
     */
    override fun test(t: Any): Boolean {
        val target = target
        when (kind) {
            0 -> return (target as RxEventHandler).invoke(t) as Boolean
            4 -> return (target as RxEventHandler).invoke(t) as Boolean
            8 -> return (target as SearchRxFunctions).invoke(t) as Boolean
            12 -> return (target as SearchRxFunctions).invoke(t) as Boolean
        }
        return (target as SearchRxFunctions).invoke(t) as Boolean
    }

    /**
     * The invoked callback's return value is discarded, and kinds not listed below fall back to
     * SearchRecipeFragmentHandler.
     */
    override fun accept(t: Any) {
        val target = target
        when (kind) {
            1 -> {
                (target as UiEventHandler).invoke(t)
            }
            2 -> {
                (target as RxEventHandler).invoke(t)
            }
            3 -> {
                (target as RxEventHandler).invoke(t)
            }
            5 -> {
                (target as FavoritesActivityCallback).invoke(t)
            }
            6 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            9 -> {
                (target as FavoritesActivityCallback).invoke(t)
            }
            11 -> {
                (target as SearchProductActivityHandler).invoke(t)
            }
            13 -> {
                (target as SearchProductActivityHandler).invoke(t)
            }
            14 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            15 -> {
                (target as SearchProductFragmentHandler).invoke(t)
            }
            16 -> {
                (target as SearchProductFragmentHandler).invoke(t)
            }
            18 -> {
                (target as SearchRecipeFragmentHandler).invoke(t)
            }
            19 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            20 -> {
                (target as SearchRecipeFragmentHandler).invoke(t)
            }
            21 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            22 -> {
                (target as SearchRecipeFragmentHandler).invoke(t)
            }
            23 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            24 -> {
                (target as SearchRecipeFragmentHandler).invoke(t)
            }
            25 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            26 -> {
                (target as SearchRecipeFragmentHandler).invoke(t)
            }
            27 -> {
                (target as SearchRxFunctions).invoke(t)
            }
            else -> {
                (target as SearchRecipeFragmentHandler).invoke(t)
            }
        }
    }

    /**
     * Only kind 7 uses RxEventHandler and needs a CharSequence back. Any other kind needs a String
     * from SearchRxFunctions, such as its kind 10, which turns a CharSequence into a String.
     */
    override fun apply(t: Any): Any {
        val target = target
        when (kind) {
            7 -> return (target as RxEventHandler).invoke(t) as CharSequence
        }
        return (target as SearchRxFunctions).invoke(t) as String
    }

    /**
     * Resets paging before reloading: more pages are allowed again and both loading flags are
     * cleared, while the progress bar replaces the list.
     */
    override fun onRefresh() {
        val target = target as SearchFavoritesFragment
        target.canLoadMore = true
        target.isLoadingMore = false
        target.recipeController.isLoadingMore = false
        target.binding!!.progressBar.visibility = View.VISIBLE
        target.binding!!.searchRecyclerView.visibility = View.GONE
        // The running search is cancelled and the recipe list emptied before page is set to 1.
        // searchRecipes is called last, after that reset.
        target.viewModelLazy.value.also {
            it.cancelSearch()
            it.recipes.clear()
            it.page = 1
            it.searchRecipes()
        }
    }
}
