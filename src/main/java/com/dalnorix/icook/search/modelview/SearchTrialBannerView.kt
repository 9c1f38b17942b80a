/*
 * A trial banner made of two CustomDraweeView children. Inflation fails with a
 * NullPointerException naming the first child it cannot find. Otherwise the binding is built, the
 * light-effects animation runs while the view is attached to a window, and it is cleared on
 * detach. setTrialBannerUrl loads the banner image through FrescoUtils into the binding's image
 * view, so it needs inflation to have finished.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchTrialBannerBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

class SearchTrialBannerView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchTrialBannerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // id tracks the child currently being looked up, so the error names the first one that is
        // missing.
        var id = R.id.img_light_effects
        val imgLightEffects = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_light_effects)
        if (imgLightEffects != null) {
            id = R.id.img_trial_banner
            val imgTrialBanner = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_trial_banner)
            if (imgTrialBanner != null) {
                binding = ModelSearchTrialBannerBinding.bind(this)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A fresh Animation is loaded from the resource on every attach, so re-attaching restarts
        // the effect from the beginning.
        binding.imgLightEffects.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.light_effects_animation)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clearing on detach stops the animation from running on a view that is no longer shown.
        binding.imgLightEffects.clearAnimation()
    }

    fun setTrialBannerUrl(imageUrl: String) {
        FrescoUtils.loadImage(binding.imgTrialBanner, imageUrl)
    }
}
