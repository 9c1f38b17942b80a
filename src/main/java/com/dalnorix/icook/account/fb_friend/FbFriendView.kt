/*
 * Renders one friend row: a ConstraintLayout that binds to its inflated children once inflation
 * finishes, then lets callers set the avatar, nickname and follow state and attach separate
 * listeners for the follow button and the whole row. Every setter goes through the binding, so
 * each works only after onFinishInflate has run.
 */
package com.dalnorix.icook.account.fb_friend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FbFriendViewBinding
import com.dalnorix.icook.utils.FrescoUtils

class FbFriendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in onFinishInflate; a setter called before inflation completes throws
     * UninitializedPropertyAccessException because this lateinit property is still unset.
     */
    private lateinit var binding: FbFriendViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind attaches to the children already inflated inside this view rather than inflating a
        // new layout.
        binding = FbFriendViewBinding.bind(this)
    }

    fun setAvatar(avatarUrl: String?) {
        FrescoUtils.loadImage(binding.avatar, avatarUrl)
    }

    /**
     * Each branch sets text, text colour, background and left icon together, so switching state in
     * either direction leaves no styling from the other state behind.
     */
    fun setFollow(isFollow: Boolean) {
        if (isFollow) {
            binding.fbFriendFollowBtn.setText(R.string.hasfollow)
            binding.fbFriendFollowBtn.setTextColor(ContextCompat.getColor(context, R.color.text_has_follow))
            binding.fbFriendFollowBtn.setBackgroundResource(R.drawable.background_fb_friend_already_follow)
            // Only the left slot gets the icon; the top, right and bottom slots are cleared to
            // null.
            binding.fbFriendFollowBtn.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.fb_friend_already_follow, null),
                null,
                null,
                null
            )
        } else {
            binding.fbFriendFollowBtn.setText(R.string.follow)
            binding.fbFriendFollowBtn.setTextColor(ContextCompat.getColor(context, R.color.text_follow))
            binding.fbFriendFollowBtn.setBackgroundResource(R.drawable.background_fb_friend_not_follow)
            binding.fbFriendFollowBtn.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.fb_friend_not_follow),
                null,
                null,
                null
            )
        }
    }

    fun setFollowClickListener(onClickListener: View.OnClickListener?) {
        binding.fbFriendFollowBtn.setOnClickListener(onClickListener)
    }

    /**
     * Puts the listener on the row view itself, separate from the listener on the follow button.
     */
    fun setItemClickListener(onClickListener: View.OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    fun setNickName(nickName: CharSequence?) {
        binding.name.text = nickName
    }
}
