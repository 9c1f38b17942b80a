/*
 * Two outcomes of a category load: data changed, or a failure.
 */
package com.dalnorix.icook.market

sealed class MarketCategoryData {
  object NotifyCategoriesDataChanges : MarketCategoryData()

  data class Error(val e: Throwable) : MarketCategoryData()
}
