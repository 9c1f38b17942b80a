/*
 * Search bar row whose only behavior is a click listener on its searchBar child. The binding is
 * made after inflation, so the setter works only after onFinishInflate.
 */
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
		binding = ModelCollectionListSearchBarBinding.bind(this)
	}

	fun setOnSearchBarClickListener(listener: OnClickListener?) {
		binding.searchBar.setOnClickListener(listener)
	}
}
