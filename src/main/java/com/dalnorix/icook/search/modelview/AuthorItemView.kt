/*
 * Shows one user row. The following-list binding is made in onFinishInflate, and setUser and
 * setOnItemClick both read that binding, so they only work after inflation.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dalnorix.icook.databinding.FollowingListItemBinding
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.FrescoUtils

class AuthorItemView : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    lateinit var binding: FollowingListItemBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FollowingListItemBinding.bind(this)
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }

    fun setUser(user: User) {
        FrescoUtils.loadImage(binding.imgUser, user.avatarImageUrl)
        // Trim drops the leading and trailing spaces and control characters, so the shown nickname
        // has no padding.
        binding.textUser.text = user.nickname.trim { it <= ' ' }
    }
}
