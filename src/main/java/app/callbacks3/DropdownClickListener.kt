/*
 * Opens one of the two dropdowns of EditorRecipeInformationView on click: kind 0 opens
 * secondDropdown, and any other kind opens firstDropdown.
 */
package app.callbacks3

import android.view.View
import android.widget.ArrayAdapter
import com.dalnorix.icook.editor.modelview.EditorRecipeInformationView

class DropdownClickListener(val view: EditorRecipeInformationView, val adapter: ArrayAdapter<*>, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view2 = view
                val listener = this.adapter
                val binding = view2.binding
                val text = binding.secondDropdown.text
                // When the field holds text, filtering with a null constraint resets the adapter's
                // filter, so the dropdown is not limited to entries matching the typed text. Blank
                // text skips the reset.
                if (text != null && !text.isBlank()) {
                    listener.filter.filter(null)
                }
                binding.secondDropdown.showDropDown()
                Unit
            }
            else -> {
                val view = view
                val listener = this.adapter
                val binding = view.binding
                val text2 = binding.firstDropdown.text
                if (text2 != null && !text2.isBlank()) {
                    listener.filter.filter(null)
                }
                binding.firstDropdown.showDropDown()
                Unit
            }
        }
    }
}
