/*
 * Handles clicks in the note editor dialog, where mode decides whether a click closes the dialog,
 * clears the text or submits it. Submitting first checks login and VIP state. Blank text then
 * deletes the note, and any other text saves it. The request runs through the view model's
 * repository on an IO thread and delivers its result on the main thread to RecipeNoteResultHandler
 * instances wrapped in CallbackRouter. Each subscription is handed to the view model with
 * addDisposable.
 */
package app.note

import android.view.View
import app.dispatch6.CallbackRouter
import com.dalnorix.icook.note.NoteEditorDialogFragment
import com.dalnorix.icook.note.RecipeNoteVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NoteEditorClickListener(val fragment: NoteEditorDialogFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Close the dialog
                fragment.dismiss()
            }
            1 -> {
                // Clear the note text
                fragment.binding!!.editNoteContent.setText("")
            }
            else -> {
                // Save the note, delete it when the text is blank, or show VIP gating
                val note = fragment.binding!!.editNoteContent.text.toString()
                val viewModel = fragment.recipeNoteVM
                val recipeId = fragment.recipeId
                // A missing login or missing VIP status both lead to gating, and no request is
                // sent in that case.
                if (!viewModel.prefDaemon.isLoggedIn || !viewModel.prefDaemon.isVip) {
                    viewModel.responseEvent.setValue(RecipeNoteVM.NoteResponse.ShowVipGating)
                } else if (note.isBlank()) {
                    // Router modes 7 and 8 reach handler modes 2 and 3; for a save, 5 and 6 reach 0 and 1.
                    val result = viewModel.repository.cookService.deleteRecipeNote(recipeId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackRouter(RecipeNoteResultHandler(viewModel, 2), 7), CallbackRouter(RecipeNoteResultHandler(viewModel, 3), 8))
                    viewModel.addDisposable(result)
                } else {
                    val result = viewModel.repository.cookService.saveRecipeNote(recipeId, note).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackRouter(RecipeNoteResultHandler(viewModel, 0), 5), CallbackRouter(RecipeNoteResultHandler(viewModel, 1), 6))
                    viewModel.addDisposable(result)
                }
                // The dialog closes on all three submit outcomes, including gating, and it does
                // not wait for the request's result.
                fragment.dismiss()
            }
        }
    }
}
