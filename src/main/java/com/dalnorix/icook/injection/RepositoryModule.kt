package com.dalnorix.icook.injection

import com.dalnorix.icook.network.ICookClient
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.MarketClient
import com.dalnorix.icook.network.S3Client
import com.dalnorix.icook.network.WixClient
import com.dalnorix.icook.recipelist.RecipeItemRepository
import org.koin.dsl.module

/**
 * Koin definitions of the repository part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 1, 3: ICookManager(get<ICook>()).
 */
val repositoryModule = module {
    single { ICookDaemon(get()) }
    // Each service is built from a new client, not from the client defined beside it.
    single { ICookClient() }
    single { ICookClient().createClientImp() }
    single { MarketClient() }
    single { MarketClient().createClientImp() }
    single { WixClient() }
    single { WixClient().createClientImp() }
    single { S3Client() }
    single { S3Client().createClientImp() }
    factory { RecipeItemRepository() }
}
