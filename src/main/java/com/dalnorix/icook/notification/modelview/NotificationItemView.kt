package com.dalnorix.icook.notification.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelNotificationItemBinding
import com.dalnorix.icook.notification.model.NotificationTemplateValues
import com.dalnorix.icook.views.CustomDraweeView

class NotificationItemView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

  var avatarImageUrl: String? = null

  var followedByLoginUser: Boolean? = null

  var cover: String? = null

  /**
   * These lateinit fields must be set by bind before handlePostBind reads them, or reading them
   * throws.
   */
  lateinit var template: String

  lateinit var values: NotificationTemplateValues

  lateinit var createdAt: String

  lateinit var type: String

  lateinit var binding: ModelNotificationItemBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // A missing child fails here at inflation, with the resource name in the message. The binding
    // gets this view as its root, so binding.root is the whole item and takes the item click
    // listener.
    binding = ModelNotificationItemBinding.bind(this)
  }

  fun setOnItemClickListener(listener: View.OnClickListener?) {
    binding.root.setOnClickListener(listener)
  }

  fun setOnFollowClickListener(listener: View.OnClickListener?) {
    binding.btnFollow.setOnClickListener(listener)
  }
}
