package com.dalnorix.icook.market

import com.google.gson.annotations.Expose
import java.io.Serializable

/** A product category of the market, passed to its product grid as the "category" argument. */
data class MarketCategory(
    @Expose var id: Int = 0,
    @Expose var name: String? = null,
) : Serializable
