/*
 * Moves to the next ingredient's name field when the custom keyboard's next button is pressed.
 */
package com.dalnorix.icook.editor

import android.widget.AutoCompleteTextView
import com.airbnb.epoxy.IdUtils
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.listener.OnBtnNextClickListener

open class IngredientNextClickListener(activity: EditorRecipeDetailActivity, position: Int) : OnBtnNextClickListener {
    var activity = activity
    var position = position

    override fun onBtnNextClick() {
        activity.run {
            // If the current row is the last fully visible one, it moves to 20 px from the top so
            // rows after it come on screen.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == position) {
                layoutManager.scrollToPositionWithOffset(position, 20)
            }
            // The id string uses the focused indices with the ingredient index plus one; group 0,
            // ingredient 2 hashes "group0_ingredient3".
            val modelId = IdUtils.hashString64Bit("group" + viewModel.focusedGroupIndex + "_ingredient" + (viewModel.focusedIngredientIndex + 1))

            val modelPosition = controller.getModelPosition(modelId)
            // If that row is not laid out, itemView is null and no field gets focus.
            val itemView = layoutManager.findViewByPosition(modelPosition)
            val editText = itemView?.findViewById<AutoCompleteTextView>(R.id.edit_text_ingredient_name)
            if (editText != null) {
                editText.postDelayed({ editText.requestFocus() }, 100)
            }
        }
    }
}
