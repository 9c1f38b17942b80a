/*
 * Runs one deferred action chosen by kind, using a captured target and argument. It can scroll the
 * recipe editor list, hide the keyboard, focus a text field and show the soft keyboard, or post a
 * comments-screen error to the campaign event bus. Any kind without a branch returns without doing
 * anything.
 */
package app.callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import com.dalnorix.icook.comment.CommentsFragment
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse.ScrollToInformationWithOffset
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils

// Runs one of several deferred calls, selected by kind, with the two captured values.
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as EditorRecipeDetailActivity
                // The response must be a ScrollToInformationWithOffset, or the cast on the next
                // line throws.
                val response = argument as EditorRecipeDetailResponse
                // The offset is negated. With an offset of 120, item 0 ends up with its top 120 px
                // above the list's top edge.
                activity.layoutManager
                    .scrollToPositionWithOffset(0, -(response as ScrollToInformationWithOffset).offset)
            }
            2 -> {
                val activity = target as EditorRecipeDetailActivity
                val keyboard =
                    argument as ShowIngredientQuantityKeyboard
                activity.hideKeyboardAndDismissSnackbar(keyboard.view)
            }
            3 -> {
                val view = target as AutoCompleteTextView
                val context = argument as EditorRecipeDetailActivity
                // The view gets focus first because the input method shows the keyboard for a
                // focused view. Flag 1 is SHOW_IMPLICIT.
                view.requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 1)
            }
            25 -> {
                val fragment =
                    target as CommentsFragment
                val e = argument as Throwable
                // A detached fragment has no context, so nothing is posted. activityName must be
                // non-null, or !! throws.
                if (fragment.context != null) {
                    EventBus.campaignBus.post(
                        ErrorWrap(
                            fragment.activityName!!,
                            e,
                            ICookUtils.isNetworkAvailable(fragment.context)
                        )
                    )
                }
            }
        }
    }
}
