/*
 * Row view for one user in the likes list that binds its children after inflation and wires the
 * follow, notification and avatar click listeners. The user and the three flags are only stored
 * here, and nothing in this view reads them to change what is shown.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeLikesItemBinding
import com.dalnorix.icook.models.User

class RecipeLikesItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Reading user before it is assigned throws, because it is lateinit.
     */
    lateinit var user: User
    /**
     * These flags start false and are public vars, so callers can change them directly as well as
     * through the setters below.
     */
    var isNotificationEnabled = false
    var isFollow = false
    var isSelf = false

    lateinit var binding: ModelRecipeLikesItemBinding
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeLikesItemBinding.bind(this)
    }

    fun setBtnFollowClick(clickListener: OnClickListener?) {
        binding.btnFollow.setOnClickListener(clickListener)
    }

    fun setBtnNotification(clickListener: OnClickListener?) {
        binding.btnNotification.setOnClickListener(clickListener)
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

    fun setOnAvatarClick(clickListener: OnClickListener?) {
        binding.imgUser.setOnClickListener(clickListener)
    }
}
