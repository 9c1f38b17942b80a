package app.callbacks3

import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.modelview.EditorRecipeStepView
import timber.log.Timber

/**
 * Callback implementation for EditorRecipeStepView.
 * kind 0: description text changed (CharSequence -> Unit)
 * kind 1: whether the step is not dirty (String -> Boolean)
 * kind 2: whether the text length is within the allowed range (String -> Boolean)
 * kind 3: whether the description field is focused (String -> Boolean)
 * kind 4: shows the suggestion and passes the text on (String -> String)
 * kind 5: whether the cursor is at the end of the text (String -> Boolean)
 * kind 6: requests an auto completion for this step (String -> Unit)
 * kind 7: auto completion error (Throwable -> Unit)
 * kind 8: auto completion response (EditorRecipeDetailSseResponse -> Unit)
 * other kinds: validates the description length (CharSequence -> CharSequence)
 */
class EditorRecipeStepHandler(private val stepView: EditorRecipeStepView, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each cast assumes the caller passes the argument type listed for this kind; any other type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val desc = (p1 as CharSequence).toString()
                stepView.descriptionChangeListener?.onStepDescriptionChange(stepView.stepIndex, desc)
                stepView.relay.accept(desc)
                Unit
            }
            1 -> !stepView.isDirty
            2 -> {
                val len = (p1 as String).length
                // Both bounds are inclusive: with a minimum of 10 and a maximum of 200, lengths 10
                // and 200 pass while 9 and 201 fail.
                len >= stepView.editorRecipeDetailVM.aiRateLimit.minCharacters && len <= stepView.editorRecipeDetailVM.aiRateLimit.maxCharacters
            }
            3 -> stepView.binding.editTextStepDescription.isFocused
            4 -> {
                val text = p1 as String
                stepView.showSuggestion(true, true)
                text
            }
            // True only when the selection end is just past the last character, as with a
            // five-character text and selectionEnd 5.
            5 -> (p1 as String).length == stepView.binding.editTextStepDescription.selectionEnd
            6 -> {
                stepView.editorRecipeDetailVM.fetchAutoCompletion(stepView.stepIndex, "step")
                Unit
            }
            7 -> {
                val error = p1 as Throwable?
                stepView.reset()
                Timber.d(error)
                stepView.editorRecipeDetailVM.handleError(error!!)
                Unit
            }
            8 -> {
                when (val result = p1 as EditorRecipeDetailVM.EditorRecipeDetailSseResponse) {
                    is EditorRecipeDetailVM.EditorRecipeDetailSseResponse.AutoCompleteResult -> {
                        // The items are replaced rather than merged, so suggestions from an
                        // earlier response never remain.
                        stepView.items.clear()
                        stepView.items.addAll(result.results)
                        // The items are stored either way, but the suggestion is shown only while
                        // the field still has focus.
                        if (stepView.binding.editTextStepDescription.isFocused) {
                            if (result.results.isEmpty()) {
                                stepView.showSuggestion(false, false)
                            } else {
                                stepView.showSuggestion(true, false)
                            }
                            // Only the first suggestion goes into suggestionText.
                            if (stepView.items.isNotEmpty()) {
                                stepView.binding.textStepAutoCompletion.setText(stepView.items[0])
                            }
                        }
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailSseResponse.Error -> {
                        stepView.reset()
                        Timber.e(result.error)
                        stepView.editorRecipeDetailVM.handleError(Exception(result.error))
                    }
                }
                Unit
            }
            else -> {
                val desc = p1 as CharSequence
                stepView.reset()
                // Exactly 150 characters shows no error and 151 does. The text is returned
                // unchanged in both cases.
                stepView.binding.layoutTextInputStepDescription.error = if (desc.length > 150) {
                    stepView.context.getString(R.string.editor_step_description_error_more_than_150)
                } else {
                    null
                }
                desc
            }
        }
    }
}
