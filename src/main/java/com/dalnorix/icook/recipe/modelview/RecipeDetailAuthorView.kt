/*
 * Author row of a recipe detail screen: it binds ModelRecipeAuthorBinding to itself once inflation
 * finishes, then lets callers attach click listeners to the follow button, notification button and
 * whole row. The follow, self and notification flags are only stored here for callers to read
 * back; setting them changes nothing on screen.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeAuthorBinding
import com.dalnorix.icook.models.User

class RecipeDetailAuthorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * Set in onFinishInflate; calling a listener setter before then throws because the lateinit is
     * unset.
     */
    lateinit var binding: ModelRecipeAuthorBinding

    var isFollow = false
        private set

    var isSelf = false
        private set

    var isNotificationEnabled = false
        private set

    lateinit var user: User

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeAuthorBinding.bind(this)
    }

    fun setBtnFollowClick(listener: OnClickListener?) {
        binding.btnFollow.setOnClickListener (listener)
    }

    fun setBtnAuthorClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setBtnNotification(listener: OnClickListener?) {
        binding.btnNotification.setOnClickListener(listener)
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
