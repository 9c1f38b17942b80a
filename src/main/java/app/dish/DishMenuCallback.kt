/*
 * Handles the item picked from the dish or comment action menu. Index 0 edits when canEdit is true
 * and reports otherwise, and index 1 opens a delete confirmation; other indexes do nothing.
 * Editing a dish opens the editor in edit mode. Editing a comment stores its index as targetIndex,
 * loads its text into the input, and then posts the keyboard step and a list dispatch after short
 * delays. The confirmation's OK button hands off to DeleteConfirmListener.
 */
package app.dish

import android.app.AlertDialog
import android.content.Intent
import app.dispatch7.DispatchRunnable
import app.listeners.DialogDismissListener
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.dish.DishVM

typealias ActionMenuHandler = DishMenuCallback

class DishMenuCallback(
        val canEdit: Boolean,
        val isDish: Boolean,
        val activity: DishActivity,
        val commentIndex: Int?) : Function3<MaterialDialog, Int, CharSequence, Unit>
{
    override fun invoke(dialog: MaterialDialog, which: Int, text: CharSequence) {
        with (activity) {
            // iCookManager is read once here and used by both report calls.
            val lazyManager = iCookManager
            when (which) {
                // edit when allowed, otherwise report
                0 ->
                    if (canEdit) {
                        if (isDish) {
                            startActivity(Intent(this, DishEditorActivity::class.java).apply {
                                putExtra("isEditMode", true)
                                putExtra("dishId", dishVM.dishId)
                                putExtra("referencedRecipe", dishVM.recipe)
                            })
                        } else if (commentIndex != null) {
                            with (dishVM) {
                                // This index is what the confirm-edit action (actionId 2 in
                                // DishActionListener) later sends as the modified comment.
                                targetIndex = commentIndex
                                responses.value = DishVM.DishResponse.NotifyDataChanged
                                // With hasMoreComments true, a later actionId 4 click passes false
                                // as the first reset argument.
                                hasMoreComments = true
                            }
                            with (binding) {
                                editTextComment.setText(dishVM.comments[commentIndex].message)
                                // Puts the cursor after the last character. The message is
                                // asserted non-null, so a null message throws here.
                                editTextComment.setSelection(dishVM.comments[commentIndex].message!!.length)
                                // The keyboard step fires at 200 ms and the list dispatch at 300
                                // ms, so the field is focused before the dispatch runs.
                                editTextComment.postDelayed(DishKeyboardRunnable(activity, 2), 200)
                                dishRecyclerView.postDelayed(DispatchRunnable(6, activity, commentIndex), 300)
                            }
                        }
                    } else
                        if (isDish) {
                            // The report result is subscribed to but not observed.
                            lazyManager.reportDish(activity, dishVM.dishId).subscribe()
                        } else
                            lazyManager.reportComment(activity,
                                dishVM.comments[commentIndex!!].id).subscribe()
                // ask for confirmation before deleting
                1 -> {
                    val msg = if (isDish)
                        R.string.text_dish_delete_alert_message_dish
                        else
                            R.string.text_dish_delete_alert_message_comment
                    // The message depends on isDish. Cancel sits on the neutral button and
                    // dismisses through DialogDismissListener.
                    AlertDialog.Builder(activity)
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.ok,
                            DeleteConfirmListener(isDish, activity, commentIndex))
                        .setNeutralButton(android.R.string.cancel, DialogDismissListener(7))
                        .show()
                }
            }
        }
    }
}
