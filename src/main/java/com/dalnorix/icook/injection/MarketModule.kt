package com.dalnorix.icook.injection

import com.dalnorix.icook.market.MarketRepository
import com.dalnorix.icook.market.MarketTabVM
import com.dalnorix.icook.market.list.MarketHomePageVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the market part, loaded by [app.bootstrap.AppInitializer].
 */
val marketModule = module {
    viewModel { MarketHomePageVM() }
    viewModel { MarketTabVM() }
    factory { MarketRepository() }
}
