/*
 * Builds the search home page as an Epoxy list: a divider and top ad when ads are not hidden, then
 * a full-width button that opens author search, then a popular-tag header and tag row when
 * keywords are non-empty. Setting keywords or the ad reporting ready triggers a rebuild, and
 * onDestroy releases the ad.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.recipe.modelview.RecipeDetailDividerViewModel_
import com.dalnorix.icook.search.modelview.TagViewModel_
import com.dalnorix.icook.views.ButtonViewModel_
import com.dalnorix.icook.views.SectionHeaderViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchHomePageController(private val context: Context) : EpoxyController(), KoinComponent {
  companion object {
    const val CLEAR_SEARCH_RESULT_BUTTON = 0
  }

  /**
   * Created on the first build that shows ads and reused by later rebuilds, so rebuilding does not
   * request a new ad.
   */
  private var adWrap: AdWrapV3? = null

  var keywords: List<String>? = null
    set(keywords) {
      field = keywords
      // Rebuilding here lets a new, empty or null list add or remove the tag section.
      requestModelBuild()
    }

  val prefDaemon by inject<PrefDaemon>()
  val analyticsDaemon by inject<AnalyticsDaemon>()
  val searchAdLoader by inject<SearchAdLoader>()

  init {
    // Epoxy drops models whose ids repeat instead of showing them twice.
    setFilterDuplicates(true)
    requestModelBuild()
  }

  private fun applyTopAd() {
    if (prefDaemon.shouldHideAds()) return
    if (adWrap == null) adWrap = AdWrapV3(searchAdLoader, searchAdLoader.adUnitId())
    // divider for AD top
    RecipeDetailDividerViewModel_().id("ad-divider").addTo(this)

    // The id includes the ad's id, so a different ad gives a different model id and Epoxy rebinds
    // the row.
    SearchAdViewModelModel_()
      .id("ad:top${adWrap?.adId()}")
      .adWrap(adWrap!!)
      .onAdReadyListener(object : AdWrapV3.OnAdReadyListener {
        override fun onAdReady() {
          // The ad loads after the first build, so the list is rebuilt to show its content.
          requestModelBuild()
        }
      })
      .addTo(this@SearchHomePageController)
  }

  override fun buildModels() {
    val context = context
    val analyticsDaemon = analyticsDaemon

    applyTopAd()

    ButtonViewModel_()
      .id("searchUserButton")
      .spanSizeOverride { _, _, _ -> spanCount  }
      .text(context.resources.getString(R.string.search_user))
      .onClick {
        _ -> context.startActivity(Intent(context, SearchAuthorActivity::class.java))
      }
      .addTo(this)

    // The header and the tags use the same test, so both appear together only for a non-empty
    // list.
    if (!(keywords == null || keywords!!.isEmpty()))
      SectionHeaderViewModel_()
        .id("keywordTitle")
        .title(context.getString(R.string.home_popular_tag))
        .addTo(this)
    if (!(keywords == null || keywords!!.isEmpty()))
      TagViewModel_()
        .id("keyword")
        .keywords(keywords!!)
        .addTo(this)
  }

  fun onDestroy() {
    // Does nothing if no ad was ever created because ads were hidden.
    adWrap?.release()
  }
}
