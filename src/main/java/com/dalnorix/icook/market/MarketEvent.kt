package com.dalnorix.icook.market

import com.dalnorix.icook.models.Recipe

/**
 * What a tap on the market home page asks its fragment to open.
 */
sealed class MarketEvent {
    data class OpenLink(val url: String) : MarketEvent()
    data class OpenRecipePage(val recipe: Recipe) : MarketEvent()
}
