package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the note part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 2-4: NoteRepository, NoteListVM, RecipeNoteVM.
 */
val noteModule = module {
}
