/*
 * Avatar view that inflates its own layout, then binds the image child once inflation finishes.
 * setAvatar hands the URL to FrescoUtils to load into that child.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutUserProfileAvatarBinding
import com.dalnorix.icook.utils.FrescoUtils

class UserProfileAvatar(context: Context, attr: AttributeSet): ConstraintLayout(context, attr) {
    lateinit var binding: LayoutUserProfileAvatarBinding

    /**
     * Inflates the children during construction, so img_avatar already exists by the time
     * onFinishInflate runs.
     */
    init {
        inflate(context, R.layout.layout_user_profile_avatar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val avatarView = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_avatar))
        // The image view serves as both root and avatar in the binding.
        binding = LayoutUserProfileAvatarBinding(avatarView, avatarView)
    }

    /**
     * Callable only after onFinishInflate has set binding.
     */
    fun setAvatar(url: String?) {
        FrescoUtils.loadImage(binding.imgAvatar, url)
    }
}
