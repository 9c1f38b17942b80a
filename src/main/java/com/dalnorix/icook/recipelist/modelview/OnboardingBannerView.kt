/*
 * Shows onboarding progress as a clickable banner. The binding is attached once inflation ends,
 * then setProgress fills in the title and step states. setOnBannerClick routes taps anywhere on
 * the view.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelOnboardingBannerBinding
import com.dalnorix.icook.onboarding.OnboardingMgr

class OnboardingBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelOnboardingBannerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation, so calling setProgress earlier throws on the
        // unset lateinit.
        binding = ModelOnboardingBannerBinding.bind(this)
        // Clips child views to this view's outline, so content follows the shape of the
        // background.
        clipToOutline = true
    }

    fun setProgress(progress: OnboardingMgr.BannerProgress) {
        // The title takes the completed and total counts, so 2 and 4 fill the string as two of
        // four.
        binding.textTitle.text = context.getString(
            R.string.text_onboarding_banner_title,
            progress.completedStepCount, progress.stepCount)
        binding.textStepGoal.isSelected = progress.isGoalDone
        binding.textStepTag.isSelected = progress.isTagDone
        binding.textStepRecipe.isSelected = progress.isRecipeDone
        // The notification step shows only when there are exactly four steps; a count of 3 hides
        // it with GONE, which also frees its space.
        binding.textStepNotification.visibility = when(progress.stepCount) {
            4 -> View.VISIBLE
            else -> View.GONE
        }
    }

    @CallbackProp
    fun setOnBannerClick(listener: OnClickListener?) {
        // A null listener removes the click handler.
        setOnClickListener(listener)
    }
}
