package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the categories part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * none (DefinitionDispatcher 0, CategoryRepository, is defined in categoryModule).
 */
val categoriesModule = module {
}
