/*
 * Handles two autocomplete callbacks, chosen by mode. Mode 0 receives a tapped promo and logs a
 * search_click_filter event. If a query exists, it then opens a filtered search or a VIP landing
 * page. Any other mode receives an autocomplete response and switches between the empty layout and
 * the results list, rebuilding the controller's models whenever the list is shown.
 */
package app.search.callbacks

import android.os.Bundle
import android.view.View
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.search.AutoCompleteFragment
import com.dalnorix.icook.search.AutoCompletePromoType
import com.dalnorix.icook.search.SearchRecipeFragment
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.search.filter.VegetarianFilter

/**
 * The argument is cast to the type that mode expects, so a wrong argument throws
 * ClassCastException; both branches return Unit.
 */
class AutoCompleteHandler(private val fragment: AutoCompleteFragment, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?) = when (mode) {
        0 -> {
            val prefDaemon = fragment.prefDaemon;
            val it = it as AutoCompletePromoType
            // Example: VIDEO maps to "video", so the bundle gets from "recommend" and type
            // "video".
            val type = when (it) {
                AutoCompletePromoType.COOKING_TIME -> "time"
                AutoCompletePromoType.POPULAR -> "favorites"
                AutoCompletePromoType.VIDEO -> "video"
                AutoCompletePromoType.VEGETARIAN -> "vego"
                else -> null
            }
            val bundle: Bundle = Bundle()
            // ADVANCE_FILTER maps to no type, so it is tracked with "from" set to "list" and no "type"
            // key.
            bundle.putString("from", if (type != null) "recommend" else "list")
            type?.let { bundle.putString("type", it) }
            (fragment.analyticsDaemon.value as AnalyticDaemonImp).trackEvent(bundle, "search_click_filter")
            // With a null query, only the analytics event is sent and the tap opens nothing.
            fragment.query?.run {
                when (it) {
                    // COOKING_TIME, POPULAR and VIDEO require VIP. Other users get the VIP landing page
                    // with a per-feature source tag. VEGETARIAN is open to everyone.
                    AutoCompletePromoType.COOKING_TIME -> if (prefDaemon.value.isVip) {
                        // Each VIP branch passes a single named filter to launchSearchResult and
                        // leaves the other parameters at their defaults.
                        val filter = CookingTimeFilter.TIME_Filter_NO
                        AutoCompleteFragment.launchSearchResult(fragment, this, cookingTime = filter)
                    } else {
                        fragment.openVipLanding("search_cookingtime")
                    }
                    AutoCompletePromoType.POPULAR -> if (prefDaemon.value.isVip) {
                        val filter = SortFilter.LATEST
                        AutoCompleteFragment.launchSearchResult(fragment, this, sort = filter)
                    } else {
                        fragment.openVipLanding("search_sorting")
                    }
                    AutoCompletePromoType.VIDEO -> if (prefDaemon.value.isVip) {
                        AutoCompleteFragment.launchSearchResult(fragment, this, onlyVideo = true)
                    } else {
                        fragment.openVipLanding("search_video")
                    }
                    AutoCompletePromoType.VEGETARIAN -> {
                        val filter = VegetarianFilter.NO
                        AutoCompleteFragment.launchSearchResult(fragment, this, vegetarian = filter)
                    }
                    // ADVANCE_FILTER only enters search mode, and only when the parent is a
                    // SearchRecipeFragment.
                    AutoCompletePromoType.ADVANCE_FILTER -> (fragment.parentFragment as? SearchRecipeFragment)?.enterSearchMode()
                }
            }
            Unit
        }
        else -> {
            val it = it as SearchRecipeVM.AutoCompleteResponse
            when (it) {
                is SearchRecipeVM.AutoCompleteResponse.UpdateView -> {
                    // binding is dereferenced with !!, so these branches need the fragment's view
                    // binding to be non-null.
                    fragment.binding!!.emptyLayout.root.visibility = View.GONE
                    fragment.binding!!.searchRecyclerView.visibility = View.VISIBLE
                    // A null query is stored as an empty string before the rebuild, so the
                    // controller always gets a non-null current query.
                    fragment.controller.currentQuery = fragment.query ?: ""
                    fragment.controller.requestModelBuild()
                }
                is SearchRecipeVM.AutoCompleteResponse.Error -> {
                    val query = fragment.query
                    // On error, a type other than "recipe" or a missing query shows the empty
                    // layout; a recipe search with text keeps the list visible and rebuilds it.
                    if (fragment.type != "recipe" || query.isNullOrEmpty()) {
                        fragment.binding!!.emptyLayout.root.visibility = View.VISIBLE
                        fragment.binding!!.searchRecyclerView.visibility = View.GONE
                    } else {
                        fragment.binding!!.emptyLayout.root.visibility = View.GONE
                        fragment.binding!!.searchRecyclerView.visibility = View.VISIBLE
                        fragment.controller.requestModelBuild()
                    }
                }
            }
            Unit
        }
    }
}
