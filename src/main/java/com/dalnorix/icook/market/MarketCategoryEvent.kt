package com.dalnorix.icook.market

/**
 * One-off events of the market tab: select a pager page, open a category's market page, or the
 * order page.
 */
sealed class MarketCategoryEvent {
    data class SetPosition(val position: Int) : MarketCategoryEvent()
    data class ShowMarketPage(val id: Int) : MarketCategoryEvent()
    object ShowOrderPage : MarketCategoryEvent()
    object ShowSearchPage : MarketCategoryEvent()
}
