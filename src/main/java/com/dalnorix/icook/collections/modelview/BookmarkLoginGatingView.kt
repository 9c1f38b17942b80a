/*
 * Constraint-layout gating view that offers a login button. Before binding, onFinishInflate checks
 * four children in a fixed order: btn_login, image, text_description, text_title. The click setter
 * relies on that binding.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelBookmarkLoginGatingBinding

class BookmarkLoginGatingView(context: Context, attr: AttributeSet?) :
	ConstraintLayout(context, attr, 0) {
	private lateinit var binding: ModelBookmarkLoginGatingBinding

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Every required child is checked; the first missing one is reported.
		var missingId = R.id.btn_login
		val btnLogin = ViewBindings.findChildViewById<TextView>(this, missingId)
		if (btnLogin != null) {
			missingId = R.id.image
			if (ViewBindings.findChildViewById<ImageView>(this, missingId) != null) {
				missingId = R.id.text_description
				if (ViewBindings.findChildViewById<TextView>(this, missingId) != null) {
					missingId = R.id.text_title
					if (ViewBindings.findChildViewById<TextView>(this, missingId) != null) {
						// bind is reached only when all four lookups succeed, and the return skips
						// the throw below.
						binding = ModelBookmarkLoginGatingBinding.bind(this)
						return
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
	}

	fun setOnBtnLoginClickListener(listener: OnClickListener?) {
		binding.btnLogin.setOnClickListener(listener)
	}
}
