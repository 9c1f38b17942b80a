package com.dalnorix.icook.note.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.noteEmptyView(modelInitializer: NoteEmptyViewModel_.() -> Unit) {
    add(
        NoteEmptyViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.noteListItemView(modelInitializer: NoteListItemViewModel_.() -> Unit) {
    add(
        NoteListItemViewModel_().apply {
            modelInitializer()
        }
    )
}
