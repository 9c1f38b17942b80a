/*
 * Header row for the notification list: once the layout is inflated it looks up its text_header
 * child, wraps it in a binding, and setHeader then writes a string into that binding's text view.
 */
package com.dalnorix.icook.notification.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelNotificationHeaderBinding

class NotificationHeaderView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

  lateinit var binding: ModelNotificationHeaderBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Fails at inflation time, naming the missing id's resource, instead of leaving binding
    // uninitialized for a later setHeader call.
    val textHeader = ViewBindings.findChildViewById<TextView>(this, R.id.text_header)
      ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(R.id.text_header)
      )
    binding = ModelNotificationHeaderBinding(this, textHeader)
  }

  fun setHeader(header: String) {
    binding.textView.text = header
  }
}
