/*
 * Signals a data-set change or an error with a possibly null throwable.
 */
package com.dalnorix.icook.market

sealed class MarketData {
  object NotifyDataSetChanged : MarketData()

  data class Error(val e: Throwable?) : MarketData()
}
