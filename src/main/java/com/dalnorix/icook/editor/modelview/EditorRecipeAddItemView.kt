/*
 * Row with a single add button. onFinishInflate finds btn_add_item and builds the binding, and
 * throws with the resource name if the button is missing. setLabel and setOnItemClickListener
 * forward to that button and rely on the binding, so they must run after inflation.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeAddItemBinding
import com.dalnorix.icook.views.IconTextView

class EditorRecipeAddItemView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelEditorRecipeAddItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        val btnAddItem = ViewBindings.findChildViewById(this, R.id.btn_add_item) as IconTextView?
        if (btnAddItem == null) {
            val resourceName = resources.getResourceName(R.id.btn_add_item)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ModelEditorRecipeAddItemBinding(this, btnAddItem)
    }

    /**
     * The label is shown through the button's setDisplayText.
     */
    fun setLabel(label: String) = binding.btnAddItem.setDisplayText(label)

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        binding.btnAddItem.setOnClickListener(listener)
    }
}
