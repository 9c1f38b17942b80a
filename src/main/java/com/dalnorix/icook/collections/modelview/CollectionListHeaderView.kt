/*
 * Header row with a create button and a sort toggle, both IconTextViews. onFinishInflate finds
 * btn_create and then btn_sort and wraps them in a binding. The listener setters and setSort all
 * use that binding, so they need inflation to have finished.
 */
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
		// Every required child is checked; the first missing one is reported.
		var missingId = R.id.btn_create
		val btnCreate = ViewBindings.findChildViewById<IconTextView>(this, missingId)
		if (btnCreate != null) {
			missingId = R.id.btn_sort
			val btnSort = ViewBindings.findChildViewById<IconTextView>(this, missingId)
			if (btnSort != null) {
				binding = ModelCollectionListHeaderBinding(this, btnCreate, btnSort)
				return
			}
		}
		throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
	}

	fun setOnBtnCreateClickListener(listener: OnClickListener?) {
		binding.firstIconText.setOnClickListener(listener)
	}

	fun setOnBtnSortToggleListener(listener: OnClickListener?) {
		binding.secondIconText.setOnClickListener(listener)
	}

	/**
	 * Only the exact string updated_at shows the updated-at label; any other value shows the
	 * created-at label.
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
