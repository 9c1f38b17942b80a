package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the userProfile part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionDispatcher2 20-23: UserRepository, UserPageVM, UserPageProfileEditorVM, UserPageSelectionEditorVM.
 */
val userProfileModule = module {
}
