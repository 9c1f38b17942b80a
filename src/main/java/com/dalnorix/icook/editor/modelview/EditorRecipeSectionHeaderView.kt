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
		binding = ModelEditorRecipeSectionHeaderBinding.bind(this)
}

	/**
	 * textRes must be a string resource id. Calling this before onFinishInflate throws, because
	 * binding is still uninitialised.
	 */
	fun setHeader(textRes: Int) {
		binding.textSectionHeader.text = context.getString(textRes)
	}
}
