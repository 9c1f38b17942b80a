/*
 * Handles focus on an ingredient row's name and quantity fields: kind 0 serves the name field and
 * any other kind the quantity field. Each branch first toggles its field's indicator. Then, if the
 * row's listener is set, it runs against that handler's view model, using it for keyboard state,
 * the focused ingredient and the uiResponses that carry show-keyboard and snackbar events. The
 * quantity branch decides on each focus change whether the custom quantity keyboard or the system
 * keyboard applies.
 */
package app.callbacks3

import android.view.View
import android.widget.EditText
import com.airbnb.epoxy.IdUtils
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse
import com.dalnorix.icook.editor.IngredientNameHandler
import com.dalnorix.icook.editor.IngredientQuantityHandler
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView

class IngredientFocusListener (val view: EditorRecipeIngredientView, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                view.binding.nameIndicator.visibility = if (hasFocus) View.VISIBLE else View.GONE
                (view.nameFocusChangeListener as IngredientNameHandler?)?.run {
                    // Throws NullPointerException if called with a null view.
                    v!!
                    if (hasFocus) {
                        vm.hideQuantityKeyboard(true)
                    } else {
                        // Leaving a non-blank name on a group's last row appends an empty row and
                        // notifies; e.g. with three ingredients, blurring index 2 adds a fourth,
                        // while blurring index 1 adds nothing.
                        if (!ingredient.name.isNullOrBlank()) {
                            if (index == group.ingredients.lastIndex) {
                                vm.addEmptyIngredient(group)
                                vm.notifyDataChanged()
                            }
                        }
                    }
                }
            }
            else -> {
                view.binding.quantityIndicator.visibility = if (hasFocus) View.VISIBLE else View.GONE
                (view.quantityFocusChangeListener as IngredientQuantityHandler?)?.run {
                    v!!
                    val groupIndex = view.groupIndex
                    val ingredientIndex = view.ingredientIndex
                    val ingredientName = view.ingredientName
                    val ingredientQuantity = view.ingredientQuantity
                    // The view model decides from group, ingredient and current quantity whether
                    // the custom keyboard applies; the answer also sets showSoftInputOnFocus
                    // below.
                    val shouldUpdateQuantity = vm.shouldUpdateQuantity(
                        groupIndex,
                        ingredientIndex,
                        ingredientQuantity
                    )
                    val uiResponses = vm.uiResponses

                    (v as EditText).showSoftInputOnFocus = !shouldUpdateQuantity
                    if (hasFocus) {
                        if (shouldUpdateQuantity) {
                            val matches = vm.quantityRegex
                            vm.setFocusedIngredient(groupIndex, ingredientIndex)
                            IdUtils.hashString64Bit("group${groupIndex}_ingredient${ingredientIndex + 1}")

                            // A blank quantity opens the custom keyboard with the raw text;
                            // otherwise it opens only when quantityRegex matches, so a
                            // non-matching quantity posts nothing.
                            if (ingredientQuantity.isNullOrBlank()) {
                                uiResponses.setValue(
                                    EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard(
                                        v,
                                        ingredientName,
                                        ingredientQuantity,
                                        vm.quantityKeyboardConfig
                                    )
                                )
                            } else {
                                if (matches.containsMatchIn(ingredientQuantity)) {
                                    // Only capture group 5 of the first match is passed on,
                                    // trimmed; groupValues holds an empty string for a group that
                                    // took no part, which yields an empty quantity rather than
                                    // null.
                                    val rangeList =
                                        matches.find(ingredientQuantity)?.groupValues.let { matchResults ->
                                            matchResults?.get(5)
                                        }

                                    uiResponses.setValue(
                                        EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard(
                                            v,
                                            ingredientName,
                                            rangeList?.trim()?.toString(),
                                            vm.quantityKeyboardConfig
                                        )
                                    )
                                }
                            }
                        } else {
                            // hideQuantityKeyboard gets false here, unlike the true used when the
                            // name field gains focus; the ingredient still becomes the focused one
                            // before the snackbar event carrying the view is posted.
                            vm.hideQuantityKeyboard(false)
                            vm.setFocusedIngredient(groupIndex, ingredientIndex)

                            uiResponses.setValue(
                                EditorRecipeDetailResponse.ShowKeyboardSwitchSnackbar(
                                    v
                                )
                            )
                        }
                    }
                    else {
                        // Blur only clears isEditingQuantity; the indicator was already hidden at
                        // the top of the branch.
                        vm.isEditingQuantity = false
                    }
                }
            }
        }
    }
}
