/*
 * Switches ingredient quantity entry from the custom keyboard to the system one. The custom
 * keyboard is hidden, the response's view gains focus, and the switch snackbar and system keyboard
 * are shown. The row at position is then scrolled into view, and the view model is marked as
 * editing a quantity and refreshed.
 */
package com.dalnorix.icook.editor

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalnorix.icook.editor.listener.EditorSwitchToSystemImeListener

open class IngredientKeyboardSwitchListener(activity: EditorRecipeDetailActivity, keyboardResponse: EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard, position: Int) : EditorSwitchToSystemImeListener {
    var activity = activity
    var keyboardResponse = keyboardResponse
    var position = position

    override fun onSwitchToSystemIme() {
        val activity = activity
        activity.binding.keyboard.visibility = View.GONE
        val targetView = keyboardResponse.view
        // Focus comes first because showSoftInput acts on the focused view.
        targetView.requestFocus()
        activity.showKeyboardSwitchSnackbar(targetView)
        val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imm = systemService as InputMethodManager
        imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
        activity.scrollToPositionIfNeeded(position)
        val vm = activity.viewModel
        vm.isEditingQuantity = true
        vm.notifyDataChanged()
    }
}
