/*
 * Turns the outcome of a note save or delete request into a NoteResponse event on the view model's
 * responseEvent, so the screen learns the result after the editor dialog has already closed.
 */
package app.note

import com.dalnorix.icook.note.RecipeNoteVM
import com.dalnorix.icook.note.model.RecipeNote
import timber.log.Timber

/**
 * Modes 0 and 2 report a saved or deleted note, and mode 2 ignores its input. Modes 1 and 3 expect
 * a Throwable, log it and emit Error.
 */
class RecipeNoteResultHandler(val viewModel: RecipeNoteVM, val mode: Int) : (Any) -> Any {

    /**
     * Every mode returns Unit, which fits the (Any) -> Any shape that CallbackRouter invokes.
     */
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                // A value of another type throws ClassCastException before any event is set.
                val note = p1 as RecipeNote
                viewModel.responseEvent.setValue(RecipeNoteVM.NoteResponse.NoteSaved(note))
                return Unit
            }
            1 -> {
                val throwable = p1 as Throwable
                Timber.e(throwable)
                viewModel.responseEvent.setValue(RecipeNoteVM.NoteResponse.Error(throwable))
                return Unit
            }
            2 -> {
                viewModel.responseEvent.setValue(RecipeNoteVM.NoteResponse.NoteDeleted)
                return Unit
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here, including mode 3 for a failed delete.
                val throwable = p1 as Throwable
                Timber.e(throwable)
                viewModel.responseEvent.setValue(RecipeNoteVM.NoteResponse.Error(throwable))
                return Unit
            }
        }
    }
}
