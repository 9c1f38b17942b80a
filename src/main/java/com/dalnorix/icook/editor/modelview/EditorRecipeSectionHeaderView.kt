/*
 * Shows a section title in the recipe editor. After inflation, onFinishInflate finds the header
 * TextView and wraps it in a binding, and setHeader fills it from a string resource. setHeader
 * needs that binding to exist first.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeSectionHeaderBinding

class EditorRecipeSectionHeaderView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
	lateinit var binding: ModelEditorRecipeSectionHeaderBinding

	override fun onFinishInflate() {
		super.onFinishInflate()

		// A layout without this id fails at once with the resource's name, instead of later in
		// setHeader.
		val textSectionHeader = ViewBindings.findChildViewById<TextView>(this, R.id.text_section_header)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_section_header))
		binding = ModelEditorRecipeSectionHeaderBinding(this, textSectionHeader)
	}

	fun setHeader(textRes: Int) {
		binding.textSectionHeader.text = context.getString(textRes)
	}
}
