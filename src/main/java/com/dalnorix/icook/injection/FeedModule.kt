package com.dalnorix.icook.injection

import com.dalnorix.icook.feed.FeedRepository
import org.koin.dsl.module

/**
 * Koin definitions of the feed part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 20: FeedVM.
 */
val feedModule = module {
    factory { FeedRepository() }
}
