/*
 * Builds the search home screen as an Epoxy model list, reading the current lists from
 * SearchRecipeVM on every build. Each build adds, in order: a top ad for non-VIP users, ingredient
 * tag chips, the author-search entry, keyword groups with their chips, the recipe explore feed,
 * and a loading row. The ad wrapper is created once and kept across builds, and its ready callback
 * asks for a rebuild. Koin supplies the preference and ad loader dependencies, and onDestroy
 * releases the ad when the host goes away.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.search.modelview.ExploreImageItemViewModel_
import com.dalnorix.icook.search.modelview.ExploreVideoItemViewModel_
import com.dalnorix.icook.search.modelview.KeywordChipsViewModel_
import com.dalnorix.icook.search.modelview.KeywordDisplayItem
import com.dalnorix.icook.search.modelview.KeywordGroupHeaderViewModel_
import com.dalnorix.icook.search.modelview.SearchAuthorViewModel_
import com.dalnorix.icook.search.modelview.SearchEntryDividerViewModel_
import com.dalnorix.icook.search.modelview.SearchExploreHeaderViewModel_
import com.dalnorix.icook.search.modelview.TagViewModel_
import java.lang.ref.WeakReference
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class SearchHomeController(
    context: Context,
    private val searchRecipeVM: SearchRecipeVM,
    private val spanCount: Int
) : EpoxyController(), KoinComponent {
    /**
     * Weak reference, so the controller does not keep the context alive; once it is cleared,
     * buildModels returns with no models at all.
     */
    private val contextRef: WeakReference<Context>
    val prefDaemon: PrefDaemon by inject()
    val searchAdLoader: SearchAdLoader by inject()
    /**
     * Created on the first non-VIP build and reused afterwards, so the ad's load state carries
     * over between rebuilds.
     */
    private var adWrap: AdWrapV3? = null

    /**
     * Read only inside buildModels; setting it does not rebuild by itself, so the caller must also
     * call requestModelBuild.
     */
    var isLoadingMore: Boolean = false
    var onKeywordClick: ((String) -> Unit)? = null

    init {
        contextRef = WeakReference(context)
        // With duplicate filtering on, Epoxy drops models that repeat an id instead of failing the
        // build.
        setFilterDuplicates(true)
        // contextRef is assigned first because the build reads it.
        requestModelBuild()
    }

    /**
     * inject() is lazy, so Koin only has to be started before the first build reads prefDaemon or
     * searchAdLoader.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    private fun applyTopAd() {
        // VIP users get neither the divider nor the ad.
        if (prefDaemon.isVip) return
        if (adWrap == null) {
            adWrap = AdWrapV3(searchAdLoader, "Ad_V2_Searchbox_Top")
        }
        add(SearchEntryDividerViewModel_().withEmptyId())
        SearchAdViewModelModel_().apply {
            // The id carries the wrapper's state key, so a state change yields a new id and Epoxy
            // rebinds the ad; a null key gives "ad:topnull".
            id("ad:top" + adWrap?.stateKey())
            setAdWrapV3(adWrap!!)
            listener(object : AdWrapV3.OnAdReadyListener {
                override fun onAdReady() {
                    // The ad finishes loading asynchronously, so a rebuild is needed to pick up
                    // the new state key.
                    requestModelBuild()
                }
            })
        }.addTo(this)
    }

    override fun buildModels() {
        // The ad is skipped too when the context is gone, because applyTopAd runs after this
        // check.
        val context = contextRef.get() ?: return
        val vm = searchRecipeVM
        applyTopAd()

        val ingredients = vm.ingredientResults
        val recipes = vm.recipeResults

        // Tag chips, only when there are any
        if (ingredients.isNotEmpty()) {
            add(
                TagViewModel_()
                    .setKeywordId()
                    .keys(vm.ingredientResults.toList())
                    .onKeywordClick(onKeywordClick)
            )
        }

        // Author search entry
        add(
            SearchAuthorViewModel_()
                .withEmptyId()
                .onClick { context.startActivity(Intent(context, SearchAuthorActivity::class.java)) }
                .spanSizeOverride { _, _, _ -> spanCount }
        )

        // Keyword explore groups: each group header + its child chips
        vm.autoCompleteItems.forEachIndexed { groupIndex, group ->
            add(
                KeywordGroupHeaderViewModel_()
                    .withId("group_header_$groupIndex")
                    .title(group.parent.keyword)
                    .coverUrl(group.coverUrl)
                    .onHeaderClick(onKeywordClick)
                    .spanSizeOverride { _, _, _ -> spanCount }
            )
            // A group with no children shows only its header, because the chips row below is
            // skipped when this list is empty.
            val chipItems = group.children.map {
                KeywordDisplayItem(it.keyword.keyword, it.iconUrl)
            }
            if (chipItems.isNotEmpty()) {
                add(
                    KeywordChipsViewModel_()
                        .withId("group_chips_$groupIndex")
                        .keywordItems(chipItems.toList())
                        .onKeywordClick(onKeywordClick)
                        .spanSizeOverride { _, _, _ -> spanCount }
                )
            }
        }

        // Recipe explore feed
        if (recipes.isNotEmpty()) {
            add(
                SearchExploreHeaderViewModel_()
                    .title(context.getString(R.string.search_home_explore_header))
                    .setExploreHeaderId()
                    .spanSizeOverride { _, _, _ -> spanCount }
            )
            // A recipe with a non-blank videoUrl gets a video cell and any other recipe gets an
            // image cell; each takes one span, so with spanCount 2 two recipes share a row.
            recipes.forEach { recipe ->
                if (!recipe.videoUrl.isNullOrBlank()) {
                    add(
                        ExploreVideoItemViewModel_()
                            .id(recipe.id)
                            .recipe(recipe)
                            .spanSizeOverride { _, _, _ -> 1 }
                    )
                } else {
                    add(
                        ExploreImageItemViewModel_()
                            .id(recipe.id)
                            .recipe(recipe)
                            .spanSizeOverride { _, _, _ -> 1 }
                    )
                }
            }
        }
        // The row uses the layout's totalSpanCount rather than the constructor's spanCount, which
        // only differ if the grid was configured differently.
        if (isLoadingMore) {
            add(
                LoadingMoreViewModel_()
                    .idLoadingMore()
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            )
        }
    }

    /**
     * Does nothing if no ad was ever built, for example for VIP users.
     */
    fun onDestroy() {
        adWrap?.release()
    }

    companion object {
        /**
         * Returns the Unit from startActivity typed as Any.
         */
        @JvmStatic
        fun startSearchAuthorActivity(context: Context): Any =
            context.startActivity(Intent(context, SearchAuthorActivity::class.java))

        // Tags, keyword groups, chips and headers each fill the whole row.
        @JvmStatic
        fun tagSpanCount(controller: SearchHomeController, totalSpanCount: Int, position: Int, itemCount: Int) =
            controller.spanCount

        /**
         * Like tagSpanCount, this ignores totalSpanCount, position and itemCount and returns the
         * controller's own spanCount.
         */
        @JvmStatic
        fun keywordGroupSpanCount(controller: SearchHomeController, totalSpanCount: Int, position: Int, itemCount: Int) =
            controller.spanCount

        @JvmStatic
        fun chipSpanCount(controller: SearchHomeController, totalSpanCount: Int, position: Int, itemCount: Int) =
            controller.spanCount

        @JvmStatic
        fun headerSpanCount(controller: SearchHomeController, totalSpanCount: Int, position: Int, itemCount: Int) =
            controller.spanCount
    }
}
