/*
 * Handles editor actions for three targets, cast from target by kind: the search bar of
 * SearchCollectionFragment, an ImeHelper.DonePressedListener and an InputTagView. The Boolean
 * result tells the TextView whether the action was consumed.
 */
package app.search.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.firebase.ui.auth.util.ui.ImeHelper
import com.dalnorix.icook.dish.view.InputTagView
import com.dalnorix.icook.search.SearchCollectionFragment
import timber.log.Timber

/**
 * Editor action handling for the search collection field, the IME "done" helper
 * and the tag input view, selected by [kind].
 */
class SearchEditorActionListener(val target: Any, val kind: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val target = target
        when (kind) {
            0 -> {
                val fragment = target as SearchCollectionFragment
                // Masking with IME_MASK_ACTION keeps only the action bits of actionId, and ORing
                // in the action value leaves the mask unchanged because that value lies inside it.
                // So option flags do not stop DONE or NEXT from matching.
                if (actionId and EditorInfo.IME_MASK_ACTION
                        .or(EditorInfo.IME_ACTION_DONE) == EditorInfo.IME_ACTION_DONE ||
                    actionId and EditorInfo.IME_MASK_ACTION
                        .or(EditorInfo.IME_ACTION_NEXT) == EditorInfo.IME_ACTION_NEXT
                ) {
                    // The search runs 100 ms later on the edit text's message queue rather than
                    // inside this callback.
                    fragment.binding!!.searchBarEditText
                        .postDelayed({
                            fragment.searchForm()
                        }, 100L)
                }
                // Every action is reported as consumed, including ones that start no search.
                return true
            }
            1 -> {
                val listener = target as ImeHelper.DonePressedListener
                // For the Enter key, both down and up events are consumed, but only the up event
                // calls onDonePressed, so one key press fires once.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        listener.onDonePressed()
                    }
                } else {
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false
                    }
                    listener.onDonePressed()
                }
                return true
            }
            else -> {
                val inputTagView = target as InputTagView
                Timber.d("action id = $actionId, event = $event")
                if (actionId == EditorInfo.IME_ACTION_DONE && inputTagView.isValidTag()) {
                    inputTagView.tagAppendListener?.let { listener ->
                        listener.onTagAppend(inputTagView.binding.editTextTag.text.toString())
                    }
                    // After a valid tag is passed on, false lets the TextView's default handling
                    // of the action run. Any other action, or an invalid tag, is consumed.
                    return false
                }
                return true
            }
        }
    }
}
