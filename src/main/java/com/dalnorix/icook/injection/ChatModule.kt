package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the chat part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher 1-2: SseError(androidContext()), SSEConnectionUtil.
 */
val chatModule = module {
}
