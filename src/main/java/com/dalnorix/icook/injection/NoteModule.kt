package com.dalnorix.icook.injection

import com.dalnorix.icook.note.NoteListVM
import com.dalnorix.icook.note.RecipeNoteVM
import com.dalnorix.icook.note.data.NoteRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the note part, loaded by [app.bootstrap.AppInitializer]
 * (DefinitionLambda 2-4: NoteRepository, NoteListVM, RecipeNoteVM).
 */
val noteModule = module {
    single { NoteRepository() }
    viewModel { NoteListVM() }
    viewModel { RecipeNoteVM() }
}
