package com.dalnorix.icook.injection

import com.dalnorix.icook.utils.SSEConnectionUtil
import org.koin.dsl.module

/**
 * Koin definitions of the chat part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher 1: SseError(androidContext()).
 */
val chatModule = module {
    // One stream holder for the app, so a new login request can cancel the stream of the last one.
    single { SSEConnectionUtil() }
}
