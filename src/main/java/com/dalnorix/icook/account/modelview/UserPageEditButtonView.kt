/*
 * A constraint layout holding the edit-profile and edit-selected buttons, with one setter per
 * button that forwards a click listener once inflation has bound them.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageEditButtonViewBinding

class UserPageEditButtonView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Set in onFinishInflate, so calling either listener setter before then throws because the
     * property is still uninitialized.
     */
    lateinit var binding: ModelUserPageEditButtonViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageEditButtonViewBinding.bind(this)
    }

    fun setOnEditProfileClickListener(listener: View.OnClickListener?) {
        binding.btnEditProfile.setOnClickListener(listener)
    }

    fun setOnEditSelectedClickListener(listener: View.OnClickListener?) {
        binding.btnEditSelected.setOnClickListener(listener)
    }
}
