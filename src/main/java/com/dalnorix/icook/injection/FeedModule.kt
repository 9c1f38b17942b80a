package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the feed part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 20-21: FeedVM, FeedRepository.
 */
val feedModule = module {
}
