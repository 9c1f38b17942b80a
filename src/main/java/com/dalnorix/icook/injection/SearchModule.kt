package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the search part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 11-15: SearchResultVM, SearchFavoritesVM(query parameter), SearchRepository,
 * SearchRecipeVM, SearchPopularSortTrialManager.
 */
val searchModule = module {
}
