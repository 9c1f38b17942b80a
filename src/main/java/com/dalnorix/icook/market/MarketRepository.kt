/*
 * Exposes the Koin-provided MarketService, resolved on first access under a lock and then reused.
 */
package com.dalnorix.icook.market

import com.dalnorix.icook.network.MarketService

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MarketRepository : KoinComponent {
  val marketService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MarketService>() }
}
