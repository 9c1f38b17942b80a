package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the market part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 0-1: MarketHomePageVM, MarketRepository; ModuleDefinition else: MarketTabVM.
 */
val marketModule = module {
}
