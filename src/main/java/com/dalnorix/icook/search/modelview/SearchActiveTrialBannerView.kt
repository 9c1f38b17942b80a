/*
 * Shows a banner image and runs a light-effects animation on a second image only while the view is
 * attached to a window. The animation is loaded fresh and started on each attach and cleared on
 * detach, so a reattached view restarts it.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchActiveTrialBannerBinding
import com.dalnorix.icook.utils.FrescoUtils

class SearchActiveTrialBannerView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchActiveTrialBannerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelSearchActiveTrialBannerBinding.bind(this)
    }

    fun setActiveBannerUrl(imageUrl: String?) {
        FrescoUtils.loadImage(binding.imgActiveBanner, imageUrl)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.light_effects_animation)
        binding.imgLightEffects.startAnimation(rotateAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here cancels the animation once the view leaves the window.
        binding.imgLightEffects.clearAnimation()
    }
}
