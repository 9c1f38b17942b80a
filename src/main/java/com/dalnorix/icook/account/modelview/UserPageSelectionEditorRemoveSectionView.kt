/*
 * Layout view with one action button whose click listener the caller supplies. The button is found
 * and bound once inflation finishes, and setOnActionClickListener forwards the listener to it.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSelectionEditorRemoveSectionBinding
import com.dalnorix.icook.views.IconTextView

class UserPageSelectionEditorRemoveSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelUserPageSelectionEditorRemoveSectionBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // A missing btn_action child throws with its resource name, so a mismatched layout fails
        // at inflation time.
        val btnAction: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_action)
        if (btnAction == null) {
            val resourceName = resources.getResourceName(R.id.btn_action)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ModelUserPageSelectionEditorRemoveSectionBinding.bind(this)
    }

    /**
     * Passing null removes the button's click listener. Call only after onFinishInflate has set
     * binding.
     */
    fun setOnActionClickListener(listener: View.OnClickListener?) {
        binding.btnAction.setOnClickListener(listener)
    }
}
