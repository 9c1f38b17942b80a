/*
 * Shows a user's avatar and nickname in a menu header. The view binding is created once inflation
 * finishes.
 */
package com.dalnorix.icook.account.fb_friend.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.MenuUserBinding
import com.dalnorix.icook.utils.FrescoUtils

open class MenuUserView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * This is set only in onFinishInflate, so calling either setter before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MenuUserBinding


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MenuUserBinding.bind(this)
    }

    /**
     * The URL, which may be null, goes to FrescoUtils unchanged.
     */
    fun setAvatar(urlString: String?){
        FrescoUtils.loadImage(binding.avatar, urlString)
    }

    fun setNickName(name: String?){
        binding.userMenuNickNameText.text = name
    }
}
