/*
 * Holds one function body per kind for EditorRecipeInformationView, and each body casts its input
 * to the type that kind expects; a wrong input type throws ClassCastException. Kind 0 applies an
 * autocomplete result or error from the view model. Kind 1 updates the character counter, and kind
 * 2 forwards the description to the listener and textRelay. Kinds 3 to 6 return Booleans about the
 * typed string and the view state, kind 7 shows the suggestion area and passes the text on, kind 8
 * requests a completion, and any other kind handles a failure.
 */
package app.callbacks3

import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.listener.OnRecipeDescriptionChangeListener
import com.dalnorix.icook.editor.modelview.EditorRecipeInformationView
import timber.log.Timber

class RecipeInfoFunction(val view: EditorRecipeInformationView, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val response = input as EditorRecipeDetailVM.EditorRecipeDetailSseResponse
                val view3 = view
                when (response) {
                    is EditorRecipeDetailVM.EditorRecipeDetailSseResponse.AutoCompleteResult -> {
                        val binding = view3.binding
                        val list = view3.suggestions
                        // Results are applied only while secondInputEdit has focus. A response
                        // that arrives after focus has left is dropped, and the current
                        // suggestions stay as they were.
                        if (binding.secondInputEdit.isFocused) {
                            // The list is replaced, not merged, so suggestions from an earlier
                            // response never remain.
                            list.clear()
                            val results = response.results
                            list.addAll(results)
                            if (results.isEmpty()) {
                                // The first flag follows whether any results arrived; the second
                                // flag is false here, whereas kind 7 passes true.
                                view3.updateSuggestionVisibility(false, false)
                            } else {
                                view3.updateSuggestionVisibility(true, false)
                            }
                            // The top suggestion is previewed in secondTextView.
                            if (list.isNotEmpty()) {
                                binding.secondTextView.text = list[0]
                            }
                        }
                    }
                    is EditorRecipeDetailVM.EditorRecipeDetailSseResponse.Error -> {
                        // On an error the suggestions are cleared, the message is logged, and the
                        // message is wrapped in an Exception for the view model's handler.
                        view3.clearSuggestions()
                        val forest = Timber.Forest
                        val message = response.error
                        forest.e(message)
                        view3.editorRecipeDetailVM.handleError(Exception(message))
                    }
                    else -> {}
                }
                Unit
            }
            1 -> {
                val charSeq = input as CharSequence
                val view2 = view
                view2.clearSuggestions()
                val binding2 = view2.binding
                binding2.thirdTextView.text = view2.context.getString(R.string.editor_recipe_description_char_count, charSeq.length)
                // A length over 200 switches the counter to the error color, while exactly 200
                // stays gray. The text is returned unchanged.
                if (charSeq.length > 200) {
                    binding2.thirdTextView.setTextColor(view2.context.getColor(R.color.ic_error_color))
                } else {
                    binding2.thirdTextView.setTextColor(view2.context.getColor(R.color.ic_gray_color))
                }
                charSeq
            }
            2 -> {
                val charSeq4 = input as CharSequence
                val view4 = view
                val listener: OnRecipeDescriptionChangeListener? = view4.descriptionChangeListener
                val str = charSeq4.toString()
                // The controller's description listener stores the text on the recipe and refreshes.
                listener?.onRecipeDescriptionChange(str)
                // textRelay receives the text even when no listener is set.
                view4.textRelay.accept(str)
                Unit
            }
            3 -> {
                val s = input as String
                val view6 = view
                // True only while no suggestion is shown; TooltipClickListener sets the flag when
                // a suggestion is accepted.
                !view6.suggestionsShown
            }
            4 -> {
                val s2 = input as String
                val view = view
                // Both bounds are inclusive: with minCharacters 3 and maxCharacters 50, lengths 3
                // and 50 pass, while 2 and 51 fail.
                if (s2.length >= view.editorRecipeDetailVM.aiRateLimit.minCharacters && s2.length <= view.editorRecipeDetailVM.aiRateLimit.maxCharacters) {
                    true
                } else {
                    false
                }
            }
            5 -> {
                val s3 = input as String
                val view2 = view
                view2.binding.secondInputEdit.isFocused
            }
            6 -> {
                val s4 = input as String
                val view3 = view
                // True only when the selection end sits at the end of the text, for example
                // selectionEnd 5 for "pasta".
                if (view3.binding.secondInputEdit.selectionEnd == s4.length) {
                    true
                } else {
                    false
                }
            }
            7 -> {
                val s5 = input as String
                val view4 = view
                view4.updateSuggestionVisibility(true, true)
                s5
            }
            8 -> {
                val s6 = input as String
                val view5 = view
                // The typed string itself is not sent; the request passes null and the field name
                // "description".
                view5.editorRecipeDetailVM.fetchAutoCompletion(null, "description")
                Unit
            }
            else -> {
                val error = input as Throwable?
                val view6 = view
                view6.clearSuggestions()
                Timber.d(error)
                // A null input fails the !! check with NullPointerException before it reaches the
                // view model.
                view6.editorRecipeDetailVM.handleError(error!!)
                Unit
            }
        }

    }
}
