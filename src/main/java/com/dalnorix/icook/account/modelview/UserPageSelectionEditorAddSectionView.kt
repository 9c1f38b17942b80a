/*
 * Renders a single add-section button for the user page selection editor. Callers set its label,
 * colours, enabled state and click handler. The binding is created in onFinishInflate only after
 * the button child is confirmed present, and every setter depends on it.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSelectionEditorAddSectionBinding
import com.dalnorix.icook.views.IconTextView

class UserPageSelectionEditorAddSectionView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelUserPageSelectionEditorAddSectionBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Throws with the button's resource name when the button is absent, so a layout without it
        // fails at inflation instead of at the first setter call.
        val btnAction = ViewBindings.findChildViewById<IconTextView>(this, R.id.btn_action)
        if (btnAction == null) {
            val resourceName = resources.getResourceName(R.id.btn_action)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        this.binding = ModelUserPageSelectionEditorAddSectionBinding.bind(this)
        
    }

    /**
     * Enabled uses red for both the text and the icon. Disabled uses light gray for the icon and
     * its a75 variant for the text.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        binding.btnAction.isEnabled = isEnabled
        if (isEnabled) {
            binding.btnAction.setTextColor(context.getColor(R.color.ic_red_color))
            binding.btnAction.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnAction.setTextColor(context.getColor(R.color.ic_light_gray_color_a75))
            binding.btnAction.setIconColor(context.getColor(R.color.ic_light_gray_color))
        }

    }

    fun setOnActionClickListener(listener: View.OnClickListener?) {
        binding.btnAction.setOnClickListener(listener)
    }

    /**
     * Only the exact string "featured_recipes" selects the featured-section label; any other value
     * selects the collection label.
     */
    fun setType(type: String) {

        binding.btnAction.setDisplayText(
            if (type == "featured_recipes")
                R.string.text_user_page_selection_editor_add_featured_section
            else R.string.text_user_page_selection_editor_add_collection
        )

    }

}
