/*
 * Shows one author's avatar, name, recipe and follower counts, optional description and a follow
 * button. The binding is created in onFinishInflate, so setUser and the click setters must run
 * after inflation, or the lateinit access throws. setUser fills each field from a User and ends by
 * choosing the button's look.
 */
package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelFeedAuthorBinding
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

class FeedAuthorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    private lateinit var binding: ModelFeedAuthorBinding

    /**
     * Both branches make the button visible: true gives the brown background, check icon and black
     * text, and false gives the blue background, plus icon and white text.
     */
    private fun setFollowStatus(isFollow: Boolean) {
        if (isFollow) {
            binding.btnFollow.visibility = View.VISIBLE
            binding.btnFollow.setBackgroundResource(R.drawable.btn_brown_background_rounded)
            binding.btnFollow.setIconAndDisplayText(R.string.icon_check_regular, R.string.hasfollow)
            binding.btnFollow.setIconColor(context.getColor(R.color.ic_black_color))
            binding.btnFollow.setTextColor(context.getColor(R.color.ic_black_color))
        } else {
            binding.btnFollow.visibility = View.VISIBLE
            binding.btnFollow.setBackgroundResource(R.drawable.btn_blue_background_rounded)
            binding.btnFollow.setIconAndDisplayText(R.string.icon_plus_regular, R.string.follow)
            binding.btnFollow.setIconColor(context.getColor(R.color.ic_white_color))
            binding.btnFollow.setTextColor(context.getColor(R.color.ic_white_color))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelFeedAuthorBinding.bind(this)
    }

    /**
     * The listener is set on the whole root view rather than on a single child.
     */
    fun setBtnAuthorClick(clickListener: OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }

    fun setBtnFollowClick(clickListener: OnClickListener?) {
        binding.btnFollow.setOnClickListener(clickListener)
    }

    fun setUser(user: User) {
        binding.apply {
            FrescoUtils.loadImage(imgAuthor, user.avatarImageUrl)
            textAuthorName.text = user.nickname
            // The format string gets the recipe count as it is and the follower count as formatted
            // by ICookUtils.formatCount.
            textAuthorFeatures.text = context.getString(R.string.text_recipe_detail_author_features)
                .format(user.recipesCount, ICookUtils.formatCount(context, user.followersCount))
            // A null, empty or whitespace-only description hides the text view with GONE, so it
            // takes no space.
            user.description?.takeIf { it.isNotBlank() }?.let {
                textAuthorDescription.text = it
                textAuthorDescription.visibility = View.VISIBLE
            } ?: run {
                textAuthorDescription.visibility = View.GONE
            }
            // A null follow flag is shown as not followed.
            setFollowStatus(user.followedByLoginUser ?: false)
        }
    }
}
