package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the dish part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 15-19: DishRepository, DishVM, DishEditorVM, ReferenceRecipeSelectorVM, DishFeedVM.
 */
val dishModule = module {
}
