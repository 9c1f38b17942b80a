package com.dalnorix.icook.injection

import com.dalnorix.icook.market.MarketRepository
import com.dalnorix.icook.market.list.MarketHomePageVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the market part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition else: MarketTabVM.
 */
val marketModule = module {
    viewModel { MarketHomePageVM() }
    factory { MarketRepository() }
}
