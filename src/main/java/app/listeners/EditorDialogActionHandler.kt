/*
 * Reacts to a list choice in a MaterialDialog on the editor screen. Choice index p2 of 0 calls
 * showBlockingProgress(false) for every kind. Index 1 finishes the activity for kind 0 and calls
 * showBlockingProgress(true) for any other kind. Other indices are ignored.
 */
package app.listeners

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.editor.EditorRecipeDetailActivity

class EditorDialogActionHandler(
        private val activity: EditorRecipeDetailActivity, private val kind: Int
) : Function3<MaterialDialog, Int, CharSequence, Unit> {

    override fun invoke(p1: MaterialDialog, p2: Int, p3: CharSequence) {
        when (kind) {
            0 -> {
                when (p2) {
                    0 -> activity.showBlockingProgress(false)
                    1 -> activity.finish()
                    else -> {
                    }
                }
            }
            else -> {
                when (p2) {
                    0 -> activity.showBlockingProgress(false)
                    1 -> activity.showBlockingProgress(true)
                    else -> {
                    }
                }
            }
        }
    }
}
