/*
 * Holds an ICookService that Koin injects lazily through KoinComponent; the class has no other
 * members.
 */
package com.dalnorix.icook.note.data

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoteRepository : KoinComponent {
    val cookService: ICookService by inject()
}
