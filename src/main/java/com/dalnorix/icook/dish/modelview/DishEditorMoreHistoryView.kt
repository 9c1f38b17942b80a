/*
 * A tappable "more history" row. onFinishInflate checks that the button and chevron children exist
 * before building the binding, and setOnItemClickListener puts the listener on the root view.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorMoreHistoryBinding
import com.dalnorix.icook.views.IconTextView

class DishEditorMoreHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var binding: ModelDishEditorMoreHistoryBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up every required child view; the id of the first missing one is reported.
        var missingId = R.id.btn_more_history
        if (ViewBindings.findChildViewById<IconTextView>(this, R.id.btn_more_history) != null) {
            missingId = R.id.icon_chevron
            if (ViewBindings.findChildViewById<IconTextView>(this, R.id.icon_chevron) != null) {
                // The binding keeps only this view as root; the two children are checked but not
                // stored.
                binding = ModelDishEditorMoreHistoryBinding(this)
                return
            }
        }
        // Reports the full resource name of the first absent child, for example btn_more_history
        // when the button is missing.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Call only after inflation, since binding is lateinit; null removes the click handler.
     */
    fun setOnItemClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
