package com.dalnorix.icook.injection

import com.dalnorix.icook.network.ICookClient
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.network.MarketClient
import com.dalnorix.icook.network.S3Client
import com.dalnorix.icook.network.WixClient
import com.dalnorix.icook.recipelist.RecipeItemRepository
import org.koin.dsl.module

/**
 * Koin definitions of the repository part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions/DefinitionDispatcher2 0-10).
 */
val repositoryModule = module {
    single { ICookDaemon(get()) }
    single { ICookManager(get()) }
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
