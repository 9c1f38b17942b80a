package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionListHeaderBinding
import com.dalnorix.icook.views.IconTextView

class CollectionListHeaderView(context: Context, attr: AttributeSet?) :
	ConstraintLayout(context, attr, 0) {
	private lateinit var binding: ModelCollectionListHeaderBinding

	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = ModelCollectionListHeaderBinding.bind(this)
	}

	fun setOnBtnCreateClickListener(listener: OnClickListener?) {
		binding.firstIconText.setOnClickListener(listener)
	}

	fun setOnBtnSortToggleListener(listener: OnClickListener?) {
		binding.secondIconText.setOnClickListener(listener)
	}

	/**
	 * Only "updated_at" selects the updated-at label. Any other value, including an empty string,
	 * shows the created-at label.
	 */
	fun setSort(sort: String) {
		when (sort) {
			"updated_at" -> binding.secondIconText.setDisplayText(
				context.getString(R.string.text_bookmark_sort_updated_at))

			else -> binding.secondIconText.setDisplayText(
				context.getString(R.string.text_bookmark_sort_created_at))
		}
	}
}
