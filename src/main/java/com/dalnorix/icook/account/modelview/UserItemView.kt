/*
 * Holds one user row. Its binding is attached after inflation. The model stores the user and the
 * self, follow and notification flags here, then reads them back to fill the row once binding
 * ends. The setters only store values or attach listeners and draw nothing themselves.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserItemBinding
import com.dalnorix.icook.models.User

class UserItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  lateinit var binding: ModelUserItemBinding

  lateinit var user: User

  var isSelf: Boolean = false

  var isFollow: Boolean = false

  var isNotificationEnabled: Boolean = false

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binds to the already inflated children, so any setter that touches binding needs XML
    // inflation to be done first, or the lateinit access throws.
    binding = ModelUserItemBinding.bind(this)
  }

  fun setBtnFollowClick(clickListener: View.OnClickListener?) {
    binding.btnFollow.setOnClickListener(clickListener)
  }

  fun setBtnNotification(clickListener: View.OnClickListener?) {
    binding.btnNotification.setOnClickListener(clickListener)
  }

  fun setOnItemClick(clickListener: View.OnClickListener?) {
    binding.root.setOnClickListener(clickListener)
  }

  fun setIsFollow(isFollow: Boolean) {
    this.isFollow = isFollow
  }

  fun setIsNotificationEnabled(isNotificationEnabled: Boolean) {
    this.isNotificationEnabled = isNotificationEnabled
  }

  fun setIsSelf(isSelf: Boolean) {
    this.isSelf = isSelf
  }
}
