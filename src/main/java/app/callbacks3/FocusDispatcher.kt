package app.callbacks3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.UserPageSelectionTitleHandler
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorFeaturedTitleView
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.view.InputTagView
import com.dalnorix.icook.editor.StepDescriptionHandler
import com.dalnorix.icook.editor.StepFocusHandler
import com.dalnorix.icook.editor.modelview.EditorRecipeInformationView
import com.dalnorix.icook.editor.modelview.EditorRecipeStepView
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.shop.ShoppingListItemVM

/**
 * One focus listener shared by several screens. `kind` decides what `target` is cast to, so a
 * mismatched pair throws ClassCastException on the first focus change. Kinds 0 to 5 are listed
 * below, and any other value treats `target` as an InputTagView.
 */
class FocusDispatcher(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val userPageFragment: UserPageFragment
        val userPageSelectionEditorFeaturedTitleView: UserPageSelectionEditorFeaturedTitleView

        val shoppingListIngredientAdderDialogFragment: ShoppingListIngredientAdderDialogFragment

        val dishActivity: DishActivity

        val editorRecipeInformationView: EditorRecipeInformationView
        val editorRecipeStepView: EditorRecipeStepView
        val inputTagView: InputTagView

        when (kind) {
            0 -> {
                editorRecipeInformationView = target as EditorRecipeInformationView
                // The view's own description listener runs first. Suggestions are cleared only
                // when focus is lost.
                editorRecipeInformationView.descriptionFocusListener
                    ?.onFocusChange(v, hasFocus)
                if (!hasFocus) {
                    editorRecipeInformationView.clearSuggestions()
                }
            }
            1 -> {
                editorRecipeStepView = target as EditorRecipeStepView
                (editorRecipeStepView.descriptionFocusChangeListener as StepFocusHandler?)
                    ?.run {
                        v!!
                        if (hasFocus) {
                            // Gaining focus on a step description hides the quantity keyboard so
                            // the two inputs never show keyboards at once.
                            vm.hideQuantityKeyboard(true)
                        }
                    }
                // On blur the typed text is reported under stepIndex before reset(), so the
                // handler receives the text as it was typed.
                if (!hasFocus) {
                    (editorRecipeStepView.descriptionChangeListener as StepDescriptionHandler?)
                        ?.onDescriptionChanged(editorRecipeStepView.stepIndex, editorRecipeStepView.binding.descriptionInput.text.toString())
                    editorRecipeStepView.reset()
                }
            }
            2 -> {
                userPageFragment = target as UserPageFragment
                if (hasFocus) {
                    // This runs only on gaining focus, and `binding` must be non-null here or `!!`
                    // throws.
                    userPageFragment.binding!!.appBar.f(false, true, true)
                }
            }
            3 -> {
                userPageSelectionEditorFeaturedTitleView = target as UserPageSelectionEditorFeaturedTitleView
                // The featured title is reported with its titleIndex only when focus leaves the
                // field.
                if (!hasFocus) {
                    (userPageSelectionEditorFeaturedTitleView
                        .titleChangeListener as UserPageSelectionTitleHandler?)
                        ?.onFeaturedTitleChanged(
                            userPageSelectionEditorFeaturedTitleView.titleIndex,
                            userPageSelectionEditorFeaturedTitleView.binding.titleInput.text.toString()
                        )
                } else {
                    UserPageSelectionEditorFeaturedTitleView.DEFAULT_INDEX
                }
            }
            4 -> {
                shoppingListIngredientAdderDialogFragment = target as ShoppingListIngredientAdderDialogFragment
                val ingredientName = shoppingListIngredientAdderDialogFragment.binding!!.nameInput.text.toString()
                val ingredientQuantity = shoppingListIngredientAdderDialogFragment.binding!!.quantityInput.text.toString()
                val viewModel: ShoppingListItemVM = shoppingListIngredientAdderDialogFragment.viewModel
                // This is true when the quantity is blank or contains a match for quantityPattern.
                // An empty field therefore always gets the custom keyboard, while text the pattern
                // does not match gets the system keyboard.
                val shouldUpdateQuantity = ingredientQuantity.isNullOrBlank() || viewModel.quantityPattern.containsMatchIn(ingredientQuantity)
                (v as EditText).showSoftInputOnFocus = !shouldUpdateQuantity
                if (hasFocus) {
                    if (shouldUpdateQuantity) {
                        shoppingListIngredientAdderDialogFragment.showCustomKeyboard(v, ingredientName, ingredientQuantity)
                    } else {
                        (shoppingListIngredientAdderDialogFragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    // Losing focus always hides the custom keyboard view, whichever keyboard was
                    // shown.
                    shoppingListIngredientAdderDialogFragment.binding!!.keyboardView.visibility = View.GONE
                }
            }
            5 -> {
                dishActivity = target as DishActivity
                if (hasFocus) {
                    // Focus collapses the header by moving the guideline to 0. Blur restores it to
                    // 0.28, which is 28% of the height.
                    dishActivity.binding.guideline.setGuidelinePercent(0f)
                    dishActivity.binding.headerContainer.visibility = View.GONE
                    // Exactly one of send and update is visible while focused, chosen by
                    // isEditingComment.
                    if (dishActivity.dishVM.isEditingComment) {
                        dishActivity.binding.sendButton.visibility = View.GONE
                        dishActivity.binding.updateButton.visibility = View.VISIBLE
                    } else {
                        dishActivity.binding.sendButton.visibility = View.VISIBLE
                        dishActivity.binding.updateButton.visibility = View.GONE
                    }
                } else {
                    DishActivity.shareEventRelay
                    // Clearing the flag on blur makes the next focus show the send button, not
                    // update.
                    dishActivity.dishVM.isEditingComment = false
                    dishActivity.binding.guideline.setGuidelinePercent(0.28F)
                    dishActivity.binding.headerContainer.visibility = View.VISIBLE
                    dishActivity.binding.sendButton.visibility = View.GONE
                    dishActivity.binding.updateButton.visibility = View.GONE
                }
            }
            else -> {
                inputTagView = target as InputTagView
                inputTagView.updateStyle(inputTagView.enabled, hasFocus)
            }
        }
    }
}
