package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the repository part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 0-10: ICookDaemon(get<ICook>()), ICookManager(get<ICook>()), RecipeItemRepository and
 * the clients with their services (ICookClient/ICookService, MarketClient/MarketService, WixClient/WixService,
 * S3Client/S3Service, each service from a new client's createClientImp()).
 */
val repositoryModule = module {
}
