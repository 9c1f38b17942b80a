/*
 * Builds the recipe search result list as Epoxy models from the state of SearchResultVM. The list
 * can hold a suggestion carousel, then either an empty view or the result rows. The first row is
 * preceded by a filter summary and one banner, and for non-VIP users VIP cover carousels are
 * inserted before rows 3 and 11. A member-only footer and a loading row close the list.
 * setVipEntryRecipes fills two cover model lists that buildModels reuses across builds, and the
 * companion functions turn clicks into SearchResultVM events.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.view.View
import app.search.callbacks.SearchResultClickListener
import app.search.callbacks.SearchResultControllerClickListener
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.Clearable
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.history.HistoryDividerViewModel_
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.VegetarianFilter
import com.dalnorix.icook.search.modelview.SearchActiveTrialBannerViewModel_
import com.dalnorix.icook.search.modelview.SearchFilterSummaryViewModel_
import com.dalnorix.icook.search.modelview.SearchTrialBannerViewModel_
import com.dalnorix.icook.search.modelview.SearchVipEntryBannerViewModel_
import com.dalnorix.icook.search.modelview.SuggestionCarouselModel_
import com.dalnorix.icook.search.modelview.VipEntryHeaderViewModel_
import com.dalnorix.icook.search.modelview.VipEntryRecipeViewModel_
import com.dalnorix.icook.search.result.RecipeSearchResultViewModel_
import com.dalnorix.icook.search.result.SearchResultEvent
import com.dalnorix.icook.search.result.SearchResultVM
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.GenericImageEmptyViewModel_
import com.dalnorix.icook.views.MemberOnlyViewModel_
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.lang.ref.WeakReference

class SearchResultController(context: Context,
                             private val searchResultVM: SearchResultVM,
                             private val keyword: String,
                             ) :
        EpoxyController(), KoinComponent, Clearable {
    /**
     * Must be set before any build where items is non-empty, because the suggestion carousel
     * dereferences it with !! and would throw otherwise.
     */
    var suggestionController: SuggestionController? = null
    /**
     * Read only at the end of buildModels, so a change shows up only after the next model build.
     */
    var isLoadingMore = false

    /**
     * Held weakly so the controller does not keep the Context alive; once it is collected,
     * buildModels returns without adding any model.
     */
    private val contextRef = WeakReference(context)

    /**
     * Computed once at construction; both sizes stay 0 if the Context was already gone at that
     * point.
     */
    private val size8dp = contextRef.get()?.let { WoWoUtil.dpToPx(8, it) } ?: 0
    private val size12dp = contextRef.get()?.let { WoWoUtil.dpToPx(12, it) } ?: 0
    /**
     * The top and bottom lists get separate model instances for the same covers; they differ only
     * in the index passed to SearchResultControllerClickListener (0 for top, 1 for bottom).
     */
    private val vipEntryModelsTop = ArrayList<VipEntryRecipeViewModel_>()
    private val vipEntryModelsBottom = ArrayList<VipEntryRecipeViewModel_>()
    /**
     * Six colours, indexed by a cover's position among the first six covers; setVipEntryRecipes
     * takes at most six, which keeps the index in range.
     */
    private val badgeColors = arrayListOf(
        "#d39700",
        "#999999",
        "#ce6533",
        "#b8b8b8",
        "#b8b8b8",
        "#b8b8b8",
        )


    init {
        // Models that repeat an id already added in the same build are filtered out. Each VIP
        // divider has its own id, so both of them survive.
        setFilterDuplicates(true)
    }

    /**
     * Resolved lazily through the Koin instance returned by getKoin below.
     */
    private val prefDaemon: PrefDaemon by inject()

    override fun buildModels() {
        val context = contextRef.get() ?: return
        searchResultVM.apply {
            // Inside apply, unqualified names can resolve to SearchResultVM members, so these
            // locals pin the controller's own keyword and sizes.
            val keyword = this@SearchResultController.keyword
            val size8dp = this@SearchResultController.size8dp
            val size12dp = this@SearchResultController.size12dp
            if (this.items.isNullOrEmpty().not()) {
                add(SuggestionCarouselModel_().apply {
                    suggestionCarouselId()
                    padding(Carousel.Padding(size12dp, size12dp, size12dp, size12dp, size8dp))
                    models(emptyList())
                    epoxyController(suggestionController!!)
                })
                add(HistoryDividerViewModel_().apply {
                    id("suggestionCarouselDivider")
                })
            }

            // With no results, only the empty view is added and the results loop is skipped.
            if (results.isEmpty()) {
                add(GenericImageEmptyViewModel_().apply {
                    emptyViewId()
                    message(R.string.no_data)
                    textColor(R.color.ic_light_gray_color)
                })
            } else {
                // Fills the VIP carousels lazily, at most once while the top list is non-empty;
                // later changes to pendingResults are not picked up here because the list is no
                // longer empty.
                if (!prefDaemon.isVip && vipEntryModelsTop.isEmpty()) {
                    if (pendingResults.isNotEmpty()) {
                        setVipEntryRecipes(pendingResults)
                    }
                }
                results.forEachIndexed() { position: Int, recipe: Recipe ->
                    if (position == 0) {
                        var advancedFilterText: String? = null
                        sortKey?.takeIf { it.isNotBlank() }?.let { key ->
                            val parts = key.split(",", " ").filter { it.isNotBlank() }
                            if (parts.isNotEmpty()) {
                                advancedFilterText = context.getString(
                                    R.string.search_advance_filter_summary_excluded_prefix
                                ) + parts.joinToString("、")
                            }
                        }

                        val basicTags = mutableListOf<String>()

                        val vegan = searchResultVM.vegetarianFilter
                        if (vegan != VegetarianFilter.NO) {
                            basicTags += context.getString(vegan.nameRes)
                        }

                        val time = searchResultVM.cookingTimeFilter
                        if (time != CookingTimeFilter.TIME_Filter_NO) {
                            basicTags += context.getString(time.nameRes)
                        }

                        if (searchResultVM.onlyWithPhoto) {
                            basicTags += context.getString(R.string.search_advance_filter_video_priority_tag)
                        }

                        basicTags += searchResultVM.excludedTags
                        basicTags += searchResultVM.selectedTags

                        // Advanced text "X" and tags T1 and T2 give the summary "X｜T1、T2"; with
                        // neither present no summary row is added.
                        val summaryLines = listOf(
                            advancedFilterText,
                            basicTags.takeIf { it.isNotEmpty() }?.joinToString("、")
                        ).filterNotNull()
                        val summary = summaryLines.takeIf { it.isNotEmpty() }?.joinToString("｜")

                        if (!summary.isNullOrEmpty()) {
                            add(SearchFilterSummaryViewModel_().apply {
                                setFilterSummaryId()
                                summary(summary)
                            })
                        }
                        val manager = searchResultVM.popularSortTrialManager
                        // Exactly one banner is chosen here: the trial offer while the trial is
                        // available and unused, else the active-trial banner when eligible, else
                        // the VIP entry banner. Both trial banners also need a non-null trial
                        // config.
                        if (manager.isWithinTrialPeriod() && !manager.prefDaemon.isVip && !manager.enabled && searchResultVM.popularSortTrialConfig != null) {
                            add(SearchTrialBannerViewModel_().apply {
                                withTrialBanner()
                                trialBannerUrl(searchResultVM.popularSortTrialConfig!!.trialBanner)
                                onTrialClickListener(View.OnClickListener {
                                    searchResultVM.onTrialBannerClick()
                                })
                            })
                        } else if (searchResultVM.popularSortTrialManager.isEligible() && searchResultVM.popularSortTrialConfig != null) {
                            add(SearchActiveTrialBannerViewModel_().apply {
                                withActiveTrialBanner()
                                activeBannerUrl(searchResultVM.popularSortTrialConfig!!.activeBanner)
                                onVipClickListener(View.OnClickListener {
                                    SearchResultClickListener(searchResultVM, 1).onClick(it)
                                })
                            })
                        } else {
                            // The VIP entry banner uses lastQuery as its image URL, so it is shown
                            // only for non-VIP users with a non-empty lastQuery.
                            if (prefDaemon.isVip.not() && !searchResultVM.lastQuery.isNullOrEmpty()) {
                                add(SearchVipEntryBannerViewModel_().apply {
                                    vipEntryBannerId()
                                    imageUrl(searchResultVM.lastQuery!!)
                                    onItemClick(View.OnClickListener {
                                        SearchResultClickListener(searchResultVM, 2).onClick(it)
                                    })
                                })
                            }
                        }

                    }
                    if (prefDaemon.isVip.not()) {
                        val manager = searchResultVM.popularSortTrialManager
                        // Repeats the trial-period and eligibility tests from the banner choice,
                        // but without the config check, so the VIP carousels are inserted only
                        // when neither trial state applies.
                        if ((manager.isWithinTrialPeriod() && !manager.prefDaemon.isVip && !manager.enabled).not() && (manager.isEligible().not())) {

                            // Position 3 puts this block before the fourth result and position 11
                            // before the twelfth, so with four or fewer results neither carousel
                            // appears.
                            if (position == 3 && vipEntryModelsTop.isNotEmpty()) {
                                add(VipEntryHeaderViewModel_().apply {
                                    setHeaderId("secondVipEntryHeaderTop")
                                    label(String.format(context.getString(R.string.search_vip_entry_header_second), keyword))
                                })
                                CarouselModel_().apply {
                                    // The position in the id keeps the two carousels distinct
                                    // ("VipEntryRecipes3" and "VipEntryRecipes11"), so duplicate
                                    // filtering keeps both.
                                    id("VipEntryRecipes$position")
                                    paddingDp(8)
                                    models(this@SearchResultController.vipEntryModelsTop)
                                }.addTo(this@SearchResultController)
                                add(HistoryDividerViewModel_().apply {
                                    id("secondVipEntryDivider")
                                })
                            } else if (position == 11 && vipEntryModelsBottom.isNotEmpty()) {
                                add(VipEntryHeaderViewModel_().apply {
                                    setHeaderId("secondVipEntryHeaderBottom")
                                    label(String.format(context.getString(R.string.search_vip_entry_header_second), keyword))
                                })
                                CarouselModel_().apply {
                                    id("VipEntryRecipes$position")
                                    paddingDp(8)
                                    models(this@SearchResultController.vipEntryModelsBottom)
                                }.addTo(this@SearchResultController)
                                add(HistoryDividerViewModel_().apply {
                                    id("secondVipEntryDividerBottom")
                                })
                            }

                        }
                    }
                    add(RecipeSearchResultViewModel_().apply {
                        // The id comes from the recipe id, so if the same recipe appears twice in
                        // results, duplicate filtering keeps only its first row.
                        id(recipe.id.toLong())
                        recipe(recipe)
                        sortFilter(searchResultVM.sortFilter)
                        onRecipeClick(View.OnClickListener {
                            // Clicking a row posts an OpenRecipePage event for that recipe instead
                            // of navigating directly.
                            events.value = SearchResultEvent.OpenRecipePage(recipe)
                        })
                    })

                }
            }
            // The footer follows the rows, or the empty view, once the view model reports that the
            // end was reached.
            if (endReached && modelCountBuiltSoFar != 0) {
                add(MemberOnlyViewModel_().apply {
                    memberOnlyId()
                    loginnBtn(View.OnClickListener {
                        SearchResultClickListener(searchResultVM, 3).onClick(it)
                    })
                })
            }

            // Added last so the loading indicator always sits at the bottom of the list.
            if (this@SearchResultController.isLoadingMore) {
                add(LoadingMoreViewModel_().apply {
                    idLoadingMore()
                })
            }
        }
    }

    // Destroys the ads held by search ad models
    override fun clear() {
        // Walks a copy of the models currently in the adapter, so only ads from the last built
        // list are unsubscribed.
        for (it in adapter.copyOfModels) {
            if (it is SearchAdViewModelModel_) {
                it.adWrapV3.unsubscribeAll()
                Timber.d("destroyAd")
            }

        }

    }

    /**
     * Routes the by inject() delegates to the globally started Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Both lists are cleared and rebuilt together. For eight covers, only the first six are used,
     * numbered "1" to "6", with colours badgeColors[0] to badgeColors[5].
     */
    fun setVipEntryRecipes(covers: ArrayList<String>) {
        vipEntryModelsTop.clear()
        vipEntryModelsBottom.clear()

        covers.take(6).forEachIndexed { index, cover ->
            vipEntryModelsTop.add(
                VipEntryRecipeViewModel_()
                    .id(cover.hashCode().toLong())
                    .cover(cover)
                    .number((index + 1).toString())
                    .color(badgeColors[index])
                    .recipeClick(View.OnClickListener {
                        // Inside the listener lambda, this is the controller, so the click
                        // listener gets access to this instance.
                        SearchResultControllerClickListener(this, 0).onClick(it)
                    })
            )

            vipEntryModelsBottom.add(
                VipEntryRecipeViewModel_()
                    .id(cover.hashCode().toLong())
                    .cover(cover)
                    .number((index + 1).toString())
                    .color(badgeColors[index])
                    .recipeClick(View.OnClickListener {
                        SearchResultControllerClickListener(this, 1).onClick(it)
                    })
            )
        }
    }

    companion object {
        @JvmStatic
        fun onVipEntryClick(viewModel: SearchResultVM, @Suppress("UNUSED_PARAMETER") view: View) {
            // A VIP entry click is handled the same way as a trial banner click.
            viewModel.onTrialBannerClick()
        }

        @JvmStatic
        fun onVipSortingTrialClick(viewModel: SearchResultVM, @Suppress("UNUSED_PARAMETER") view: View) {
            // Reports the click by posting a fixed key to toastEvent rather than acting on it
            // here.
            viewModel.toastEvent.value = "search_vip_sorting_trial"
        }

        @JvmStatic
        fun onVipQueryClick(viewModel: SearchResultVM, @Suppress("UNUSED_PARAMETER") view: View) {
            viewModel.toastEvent.value = "search_vip_query"
        }

        @JvmStatic
        fun onSearchMoreClick(viewModel: SearchResultVM, @Suppress("UNUSED_PARAMETER") view: View) {
            // Unlike the other handlers, this one posts to loginEvent.
            viewModel.loginEvent.value = "search_more"
        }

        @JvmStatic
        fun onVipTopContentClick(controller: SearchResultController, @Suppress("UNUSED_PARAMETER") view: View) {
            // The top and bottom carousel handlers differ only in the key they post.
            controller.searchResultVM.toastEvent.value = "search_vip_sorting_content_top"
        }

        @JvmStatic
        fun onVipBottomContentClick(controller: SearchResultController, @Suppress("UNUSED_PARAMETER") view: View) {
            controller.searchResultVM.toastEvent.value = "search_vip_sorting_content_bottom"
        }
    }
}
