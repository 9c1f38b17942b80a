/*
 * Builds the Epoxy rows for a market category grid from paged product results. Callers feed pages
 * through addProducts, which resets the header fields on the first page and appends products, and
 * each change requests a rebuild. buildModels then emits either the empty view or optional header
 * rows followed by the products, laid out as pre-order cards when the type is "preOrder" and as a
 * two-column grid otherwise. A loading row closes the list while setLoadingMore holds true.
 */
package com.dalnorix.icook.market

import android.app.Activity
import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.market.view.MarketBannerViewModel_
import com.dalnorix.icook.market.view.MarketHeroViewModel_
import com.dalnorix.icook.market.view.MarketHomeTitleViewModel_
import com.dalnorix.icook.market.view.MarketProductCountViewModel_
import com.dalnorix.icook.market.view.MarketProductPreOrderViewModel_
import com.dalnorix.icook.market.view.MarketProductViewModel_
import com.dalnorix.icook.models.Banner
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.network.MarketCategoryResult
import com.dalnorix.icook.account.fb_friend.FullContainerLoadingViewModel_
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.GenericEmptyViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MarketItemGridController(val context: Context) : EpoxyController(), KoinComponent {

  enum class ProductState {
    NONE,
    COMING,
    RUNNING,
    CLOSING,
    CLOSED
  }

  enum class CountDownContentType {
    NUM,
    STRING
  }

  private var isShowEmptyView: Boolean = false
  private var loadingMore = false
  var name: String = ""
  private var type: String? = ""
  var banner: Banner? = null
  var itemCount = 0
  var sliders: List<Slider>? = null
  var titles: List<String>? = null
  val analyticsDaemon: AnalyticsDaemon by inject()

  init {
    // Epoxy drops models whose ids repeat, so a product that arrives twice across pages is shown
    // once.
    setFilterDuplicates(true)
  }

  private val products: MutableList<Product> = mutableListOf()

  private val sdf: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

  fun setType(type: String?) {
    this.type = type
    requestModelBuild()
  }

  /**
   * Returns either the remaining count or the string resource for its unit, chosen by
   * countDownContentType, so one call with NUM and one with STRING give a matching number and
   * label.
   */
  private fun getCountDown(startDate: Date, endDate: Date, countDownContentType: CountDownContentType): Int {

    val currentDate: Date = Date()

    if (currentDate < endDate) {

      // Before the start date the result is 0 for both content types, even though the end has not
      // passed.
      if (currentDate.time < startDate.time || currentDate.time > endDate.time) return 0

      val time = endDate.time - currentDate.time
      val seconds = (time / 1000).toInt()

      val minutes = (time / (1000 * 60)).toInt()

      val hours = (time / (1000 * 60 * 60)).toInt()

      val days: Int = (time / (1000 * 60 * 60 * 24)).toInt()

      // The largest non-zero unit wins: with 2.5 days left, time is 216,000,000 ms and days is 2,
      // so NUM gives 2 and STRING gives the days resource; with 90 minutes left, days is 0 and
      // hours is 1.
      return when {
        days > 0 -> if (countDownContentType == CountDownContentType.NUM) days else R.string.pre_order_metadata_count_down_in_days
        hours > 0 -> if (countDownContentType == CountDownContentType.NUM) hours else R.string.pre_order_metadata_count_down_in_hours
        minutes > 0 -> if (countDownContentType == CountDownContentType.NUM) minutes else R.string.pre_order_metadata_count_down_in_minutes
        else -> if (countDownContentType == CountDownContentType.NUM) seconds else R.string.pre_order_metadata_count_down_in_seconds
      }
    }

    // At or after the end date both content types also return 0.
    return 0
  }

  private fun getProgress(targetAmount: Int, soldAmount: Int): Int {

    if (targetAmount <= 0) return 0

    // Percent sold, capped at 100: target 50 and sold 20 give 2000 / 50 = 40, while sold 75 makes
    // 75 / 50 = 1, so the result is 100.
    return if (soldAmount / targetAmount >= 1) 100 else (soldAmount * 100) / targetAmount
  }


  private fun getState(startDate: Date, endDate: Date): ProductState {
    val currentDate = Date()
    // One week in milliseconds, 604,800,000, which still fits in an Int.
    val oneWeek = 7 * 24 * 60 * 60 * 1000
    return when {
      currentDate.time < startDate.time -> ProductState.COMING
      currentDate.time >= endDate.time -> ProductState.CLOSED
      // A sale ending within the last week is CLOSING: with the end three days away the result is
      // CLOSING, and with ten days left it is RUNNING.
      currentDate.time >= (endDate.time - oneWeek) -> ProductState.CLOSING
      else -> ProductState.RUNNING
    }
  }

  /** Paging state of MarketItemGridFragment: a loading row closes the list while the next page loads. */
  fun setLoadingMore(loadingMore: Boolean) {
    this.loadingMore = loadingMore
  }

  /**
   * Adds one page of a category's result. The first page also sets the header rows (banner,
   * count, hero), the layout type and whether an empty page shows the empty view.
   */
  fun addProducts(result: MarketCategoryResult, isFirstPage: Boolean) {
    // Only the first page replaces the header fields and clears earlier products; later pages are
    // only appended.
    if (isFirstPage) {
      products.clear()
      name = result.categoryName
      type = result.categoryType
      banner = result.banner
      itemCount = result.count
      sliders = result.sliders
      // The empty flag is set only from the first page, so later empty pages never bring up the
      // empty view.
      showEmptyView(result.products.isEmpty())
    }
    addItems(result.products)
  }

  fun addItems(recipes: List<Product>) {
    products.addAll(recipes)
    requestModelBuild()
  }

  override fun buildModels() {

    /**
     * empty
     */
    if (isShowEmptyView && products.isEmpty()) {
      val emptyView = GenericEmptyViewModel_()
        .setId("emptyView")
        .message(R.string.market_item_not_found)

      add(emptyView)

      return
    }

    if (banner != null) {
      MarketBannerViewModel_()
        .id("banner")
        .banner(banner)
        .addTo(this)
    }

    // The count row is skipped when the category name is empty, even if the count is non-zero.
    if (itemCount != 0 && name.isNotEmpty()) {

      MarketProductCountViewModel_()
        .id("count")
        .name(name)
        .count(itemCount)
        .addTo(this)
    }

    if (sliders?.isNotEmpty() == true) {
      MarketHeroViewModel_()
        .id("hero")
        .sliders(sliders)
        .addTo(this)
    }

    // titles is set only from outside; the first entry is the title and the second, if present,
    // the subtitle.
    if (titles?.isNotEmpty() == true) {
      MarketHomeTitleViewModel_()
        .id("title")
        .title(titles?.get(0))
        .subtitle(titles?.getOrNull(1))
        .addTo(this)
    }

    /**
     * products
     */
    if (type == "preOrder") {
      // Pre-order layout: each card gets its countdown number and unit, the start date formatted
      // as yyyy/MM/dd, and a progress value only when soldAmount is non-null, with a missing
      // target counted as 0 and so giving progress 0.
      products.forEachIndexed { _, product ->

        val state = if (product.badgeType == "preOrder") getState(product.startDate, product.endDate) else ProductState.NONE

        MarketProductPreOrderViewModel_()
          .id(product.id)
          .product(product)
          .countDownNum(getCountDown(product.startDate, product.endDate, CountDownContentType.NUM))
          .countDownUnit(getCountDown(product.startDate, product.endDate, CountDownContentType.STRING))
          .startDate(sdf.format(product.startDate))
          .apply {
            if (product.soldAmount != null) progress(getProgress(product.targetAmount ?: 0, product.soldAmount!!))
          }
          .state(state)
          .clickListener {
            with(ICookUtils) { (it.context as Activity).openUrl(product.link) }
          }
          .addTo(this)
      }
    } else {

      products.forEachIndexed { index, product ->

        val state = if (product.badgeType == "preOrder") getState(product.startDate, product.endDate) else ProductState.NONE

        MarketProductViewModel_()
          .id(product.id)
          .title(product.name)
          .imageUrl(product.cover?.mediumURL)
          .subtitle(product.subTitle)
          .state(state)
          .evenPosition(AtomicBoolean(index and 1 == 0))
          .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 2 }
          .clickListener {
            with(ICookUtils) { (it.context as Activity).openUrl(product.link) }
          }
          .addTo(this)
      }
    }
    // The loading row goes last so it sits under the products while the next page loads.
    if (loadingMore) FullContainerLoadingViewModel_().withLoading().addTo(this)
  }

  /**
   * Rebuilds after a span count change so the half-span override is worked out against the new
   * total.
   */
  override fun setSpanCount(spanCount: Int) {
    super.setSpanCount(spanCount)
    requestModelBuild()
  }

  fun showEmptyView(isShowEmptyView: Boolean) {
    this.isShowEmptyView = isShowEmptyView
  }

  fun size(): Int {
    return products.size
  }

  /**
   * Clears only the products; the banner, count, hero, titles and empty flag keep their values.
   */
  fun clear() {
    products.clear()
    requestModelBuild()
  }
}
