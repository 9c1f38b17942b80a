package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelCollectionListSearchBarBinding

class CollectionListSearchBarView(context: Context, attr: AttributeSet?) :
	ConstraintLayout(context, attr, 0) {
	private lateinit var binding: ModelCollectionListSearchBarBinding

	override fun onFinishInflate() {
		super.onFinishInflate()
		// The binding is built from this view without the per-child lookups the other views
		// perform.
		binding = ModelCollectionListSearchBarBinding(this)
	}

	/**
	 * Only valid after onFinishInflate; before that the lateinit binding throws.
	 */
	fun setOnSearchBarClickListener(listener: OnClickListener?) {
		binding.searchBar.setOnClickListener(listener)
	}
}
