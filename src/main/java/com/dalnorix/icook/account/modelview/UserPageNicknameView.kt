/*
 * Holds a user's nickname, VIP flag and medal for a nickname row, with the binding attached in
 * onFinishInflate.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageNicknameViewBinding

class UserPageNicknameView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ModelUserPageNicknameViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageNicknameViewBinding.bind(this)
    }

    /**
     * As with any lateinit property, reading this before it is assigned throws.
     */
    lateinit var nickname: String

    var vip = false
        /**
         * Changed only through setIsVip.
         */
        private set

    var medal: String? = null

    fun setIsVip(isVip: Boolean) {
        vip = isVip
    }
}
