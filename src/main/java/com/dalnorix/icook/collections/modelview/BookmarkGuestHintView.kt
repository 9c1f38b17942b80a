/*
 * Hint view with a login button. After inflation it finds btn_login and wraps it in a binding, so
 * setOnBtnLoginClickListener must only run after onFinishInflate.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelBookmarkGuestHintBinding

class BookmarkGuestHintView(context: Context, attr: AttributeSet?) :
	LinearLayout(context, attr, 0) {
	private lateinit var binding: ModelBookmarkGuestHintBinding

	override fun onFinishInflate() {
		super.onFinishInflate()
		// If btn_login is missing, inflation fails with an exception that names the resource.
		val btnLogin = ViewBindings.findChildViewById<TextView>(this, R.id.btn_login)
			?: throw NullPointerException(
				"Missing required view with ID: " + resources.getResourceName(R.id.btn_login)
			)
		binding = ModelBookmarkGuestHintBinding(this, btnLogin)
	}

	fun setOnBtnLoginClickListener(listener: OnClickListener?) {
		binding.btnLogin.setOnClickListener(listener)
	}
}
