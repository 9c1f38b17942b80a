/*
 * Custom ConstraintLayout that shows one onboarding goal as an icon, a title and a description. It
 * binds its child views once inflation finishes, and its setters write straight into that binding.
 * The checked state is held as the view's selected state.
 */
package com.dalnorix.icook.onboarding.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelOnboardingGoalBinding
import com.dalnorix.icook.utils.FrescoUtils

class OnboardingGoalView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs,
    0
) {

    private lateinit var binding: ModelOnboardingGoalBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to children already inflated into this layout. Every setter reads binding, so
        // calling one before this point throws UninitializedPropertyAccessException.
        binding = ModelOnboardingGoalBinding.bind(this)
    }

    fun setIconUrl(iconUrl: CharSequence) {
        val url = iconUrl.toString()
        FrescoUtils.loadImage(binding.imageIcon, url)
    }

    fun setTitle(title: CharSequence) {
        binding.textTitle.text = title
    }

    fun setDescription(description: CharSequence) {
        binding.textDescription.text = description
    }

    fun setChecked(checked: Boolean) {
        // Selected stands for checked, so selector drawables can style it through state_selected.
        isSelected = checked
    }

    fun setOnGoalClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }
}
