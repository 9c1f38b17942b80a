/*
 * Exposes one event stream, responseEvent, whose NoteResponse values carry an error with its
 * throwable, a saved note, a deletion or a VIP-gating signal; the repository and preference access
 * are injected lazily on first use.
 */
package com.dalnorix.icook.note

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.note.data.NoteRepository
import com.dalnorix.icook.note.model.RecipeNote
import org.koin.core.component.inject

class RecipeNoteVM : BaseViewModel() {
    val repository: NoteRepository by inject()
    val prefDaemon: PrefDaemon by inject()

    val responseEvent = SingleLiveEvent<NoteResponse>()

    abstract class NoteResponse {
        data class Error(val throwable: Throwable) : NoteResponse()
        data class NoteSaved(val note: RecipeNote) : NoteResponse()
        object NoteDeleted : NoteResponse()
        object ShowVipGating : NoteResponse()
    }
}
