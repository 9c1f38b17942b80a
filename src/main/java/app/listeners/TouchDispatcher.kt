/*
 * Touch listener for two editor cases. Kind 0 hands the event to
 * EditorRecipeDetailController.onTouchHideKeyboard and returns its result. Any other kind treats
 * the target as an InputTagView: it opens the autocomplete drop-down, then follows the tag
 * listeners to the information view and passes it a scroll offset.
 */
package app.listeners

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.dalnorix.icook.dish.view.InputTagView
import com.dalnorix.icook.dish.view.`TagContainerLayout$appendInputTag$2`
import com.dalnorix.icook.editor.EditorRecipeDetailController
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.modelview.`EditorRecipeInformationView$setContent$15`

class TouchDispatcher(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        0 -> EditorRecipeDetailController.onTouchHideKeyboard(target as Context, v, event)
        else -> {
            val inputView = target as InputTagView
            inputView.binding.autoCompleteTextView.showDropDown()
            val appendListener = inputView.onTagAppendInnerListener
            if (appendListener != null) {
                // Each listener is cast to a specific lambda class before its field a is read. A
                // listener of any other class throws ClassCastException.
                val container = (appendListener as `TagContainerLayout$appendInputTag$2`).a
                val changeListener = container.onTagChangeListener
                if (changeListener != null) {
                    val tagOffset = container.tagOffset
                    val information = (changeListener as `EditorRecipeInformationView$setContent$15`).a
                    // Scroll so the input tag sits below the information sections above it
                    val nameOffset = information.binding.nameLayout.height + tagOffset
                    val descriptionOffset = information.binding.descriptionLayout.height + nameOffset
                    val totalOffset = information.binding.coverLayout.height + descriptionOffset
                    information.editorRecipeDetailVM.responseLiveData.j(
                        EditorRecipeDetailVM.EditorRecipeDetailResponse.ScrollToInformationWithOffset(totalOffset)
                    )
                }
            }
            // Returning false leaves the touch unconsumed, so the view's own touch handling still
            // runs after the drop-down opens.
            false
        }
    }
}
