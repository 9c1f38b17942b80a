/*
 * View for one notification row. onFinishInflate looks up seven required children in a fixed order
 * and builds the binding from six of them plus this view, throwing if any is absent. The public
 * fields are plain holders: NotificationItemViewModel_ copies its data into them during bind and
 * reads them back when it renders the row. The two listener setters forward to the binding.
 */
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

  lateinit var template: String

  lateinit var values: NotificationTemplateValues

  lateinit var createdAt: String

  lateinit var type: String

  /**
   * lateinit and set only in onFinishInflate, so touching binding or either listener setter before
   * inflation finishes throws UninitializedPropertyAccessException.
   */
  lateinit var binding: ModelNotificationItemBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // id of the first child view that could not be found
    var missingId = R.id.barrier
    // Each step sets missingId before its lookup, so a failure leaves the id of the lookup that
    // failed; e.g. if image_avatar is absent, the throw below names image_avatar. The barrier is
    // only checked for presence and is not passed to the binding.
    if (ViewBindings.findChildViewById<Barrier>(this, R.id.barrier) != null) {
      missingId = R.id.btn_follow
      val btnFollow = ViewBindings.findChildViewById<TextView>(this, R.id.btn_follow)
      if (btnFollow != null) {
        missingId = R.id.image_avatar
        val imageAvatar = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_avatar)
        if (imageAvatar != null) {
          missingId = R.id.image_cover_1x1
          val imageCover1x1 = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_cover_1x1)
          if (imageCover1x1 != null) {
            missingId = R.id.image_cover_4x3
            val imageCover4x3 = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_cover_4x3)
            if (imageCover4x3 != null) {
              missingId = R.id.text_message
              val textMessage = ViewBindings.findChildViewById<TextView>(this, R.id.text_message)
              if (textMessage != null) {
                missingId = R.id.text_timestamp
                val textTimestamp = ViewBindings.findChildViewById<TextView>(this, R.id.text_timestamp)
                if (textTimestamp != null) {
                  binding = ModelNotificationItemBinding(
                    btnFollow, imageAvatar, imageCover1x1, imageCover4x3, this, textMessage, textTimestamp
                  )
                  return
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; on success the early return above skips it.
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
  }

  fun setOnItemClickListener(listener: View.OnClickListener?) {
    binding.root.setOnClickListener(listener)
  }

  fun setOnFollowClickListener(listener: View.OnClickListener?) {
    binding.btnFollow.setOnClickListener(listener)
  }
}
