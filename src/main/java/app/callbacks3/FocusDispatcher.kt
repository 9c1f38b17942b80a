/*
 * Routes focus changes from several editing screens to one handler: each branch casts target, then
 * reads or writes that screen's binding and view model. Kinds 1 and 3 report the edited text when
 * focus leaves, and kind 2 collapses the app bar when focus arrives. Kinds 4 and 5 set keyboard or
 * header state on focus and undo it on blur. The fallback restyles a tag view on both gain and
 * loss.
 */
package app.callbacks3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorFeaturedTitleView
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.view.InputTagView
import com.dalnorix.icook.editor.modelview.EditorRecipeStepView
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.shop.ShoppingListItemVM

/**
 * One focus listener shared by several screens. `kind` decides what `target` is cast to, so a
 * mismatched pair throws ClassCastException on the first focus change. Kinds 1 to 5 are listed
 * below, and any other value treats `target` as an InputTagView.
 */
class FocusDispatcher(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val userPageFragment: UserPageFragment
        val userPageSelectionEditorFeaturedTitleView: UserPageSelectionEditorFeaturedTitleView

        val shoppingListIngredientAdderDialogFragment: ShoppingListIngredientAdderDialogFragment

        val dishActivity: DishActivity

        val editorRecipeStepView: EditorRecipeStepView
        val inputTagView: InputTagView

        when (kind) {
            1 -> {
                // The v!! below is evaluated only when a description focus listener is set,
                // because a safe call skips its arguments on a null receiver.
                editorRecipeStepView = target as EditorRecipeStepView
                // The view's own description listener hears the focus change first.
                editorRecipeStepView.descriptionFocusChangeListener
                    ?.onStepDescriptionFocusChange(v!!, hasFocus, editorRecipeStepView.stepIndex)
                // On blur the current description is reported with the step index before reset()
                // runs, so the listener gets the text as typed rather than whatever reset leaves.
                if (!hasFocus) {
                    editorRecipeStepView.descriptionChangeListener
                        ?.onStepDescriptionChange(editorRecipeStepView.stepIndex, editorRecipeStepView.binding.editTextStepDescription.text.toString())
                    editorRecipeStepView.reset()
                }
            }
            2 -> {
                userPageFragment = target as UserPageFragment
                if (hasFocus) {
                    // binding!! throws when the binding is null; setExpanded(false, true)
                    // collapses the app bar with animation.
                    userPageFragment.binding!!.appBar.setExpanded(false, true)
                }
            }
            3 -> {
                userPageSelectionEditorFeaturedTitleView = target as UserPageSelectionEditorFeaturedTitleView
                // Only blur sends the title and its titleIndex to the change listener; gaining
                // focus reports nothing.
                if (!hasFocus) {
                    userPageSelectionEditorFeaturedTitleView
                        .onUserPageSelectionEditorFeaturedTitleChangeListener
                        ?.onFeaturedTitleChanged(
                            userPageSelectionEditorFeaturedTitleView.titleIndex,
                            userPageSelectionEditorFeaturedTitleView.binding.editText.text.toString()
                        )
                } else {
                    UserPageSelectionEditorFeaturedTitleView.DEFAULT_INDEX
                }
            }
            4 -> {
                shoppingListIngredientAdderDialogFragment = target as ShoppingListIngredientAdderDialogFragment
                val ingredientName = shoppingListIngredientAdderDialogFragment.binding.edittextIngredientName.text.toString()
                val ingredientQuantity = shoppingListIngredientAdderDialogFragment.binding.edittextIngredientQuantity.text.toString()
                val viewModel: ShoppingListItemVM = shoppingListIngredientAdderDialogFragment.viewModel
                // True for a blank quantity, e.g. "" or "  ", or for text in which the view
                // model's pattern finds a match; any other text gets the system keyboard.
                val shouldUpdateQuantity = ingredientQuantity.isNullOrBlank() || viewModel.quantityPattern.containsMatchIn(ingredientQuantity)
                (v as EditText).showSoftInputOnFocus = !shouldUpdateQuantity
                if (hasFocus) {
                    // Otherwise the system keyboard is requested explicitly, since
                    // showSoftInputOnFocus was just turned on for this case.
                    if (shouldUpdateQuantity) {
                        shoppingListIngredientAdderDialogFragment.showCustomKeyboard(v, ingredientName, ingredientQuantity)
                    } else {
                        (shoppingListIngredientAdderDialogFragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    // Blur hides only the custom keyboard, whichever keyboard was shown.
                    shoppingListIngredientAdderDialogFragment.binding.keyboard.visibility = View.GONE
                }
            }
            5 -> {
                dishActivity = target as DishActivity
                if (hasFocus) {
                    // Focus collapses the header above the comments.
                    dishActivity.binding.headerContainer.visibility = View.GONE
                    // Exactly one of send and update is visible while focused, chosen by whether a
                    // comment is marked for editing.
                    if (dishActivity.dishVM.targetIndex >= 0) {
                        dishActivity.binding.btnPostComment.visibility = View.GONE
                        dishActivity.binding.btnModifyComment.visibility = View.VISIBLE
                        // Cancel goes with Edit: it drops the edit.
                        dishActivity.binding.btnCancelModify.visibility = View.VISIBLE
                    } else {
                        dishActivity.binding.btnPostComment.visibility = View.VISIBLE
                        dishActivity.binding.btnModifyComment.visibility = View.GONE
                        dishActivity.binding.btnCancelModify.visibility = View.GONE
                    }
                } else {
                    DishActivity.shareEventRelay
                    // Clearing the mark on blur makes the next focus show the send button, not
                    // update.
                    dishActivity.dishVM.targetIndex = -1
                    // Blur restores the header and hides all three buttons, so no comment action
                    // shows while the field is unfocused.
                    dishActivity.binding.headerContainer.visibility = View.VISIBLE
                    dishActivity.binding.btnPostComment.visibility = View.GONE
                    dishActivity.binding.btnModifyComment.visibility = View.GONE
                    dishActivity.binding.btnCancelModify.visibility = View.GONE
                }
            }
            else -> {
                inputTagView = target as InputTagView
                // Both the enabled flag and the new focus state go to updateStyle.
                inputTagView.updateStyle(inputTagView.enabled, hasFocus)
            }
        }
    }
}
