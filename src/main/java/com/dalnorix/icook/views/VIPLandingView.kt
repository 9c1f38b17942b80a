package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutVipLandingViewBinding

class VIPLandingView(context: Context, attr: AttributeSet?): ConstraintLayout(context, attr, 0) {
    lateinit var binding: LayoutVipLandingViewBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // A missing text_title or vip_promo_* view throws NullPointerException naming the id;
        // the setters throw if they run before this point.
        binding = LayoutVipLandingViewBinding.bind(this)
    }

    fun setTitle(text: CharSequence?) {
        binding.vipPromoTitle.text = text
    }

    fun setAction(action: CharSequence?) {
        binding.vipPromoAction.text = action
    }

    /**
     * Passing null removes the click listener from the action text.
     */
    fun setTrialButtonListener(clickListener: View.OnClickListener?) {
        binding.vipPromoAction.setOnClickListener (clickListener)
    }

    fun setDescription(description: CharSequence?) {
        binding.vipPromoDescription.text = description
    }
}
