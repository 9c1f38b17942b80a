package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dalnorix.icook.databinding.LayoutVipNavigationViewBinding

/**
 * Home-feed card that leads to the VIP area: a header with a "more" button and three entries
 * (benefits, curated menus, exclusive recipes), each with its own click listener from the model.
 */
class VIPNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

    /** Bound in onFinishInflate; the setters throw if called before inflation finishes. */
    lateinit var binding: LayoutVipNavigationViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutVipNavigationViewBinding.bind(this)
    }

    fun setViewMoreListener(listener: View.OnClickListener?) {
        binding.moreButton.setOnClickListener(listener)
    }

    fun setBenefitButtonListener(listener: View.OnClickListener?) {
        binding.vipBenefit.setOnClickListener(listener)
    }

    fun setCuratedMenuButtonListener(listener: View.OnClickListener?) {
        binding.vipCuratedMenu.setOnClickListener(listener)
    }

    fun setExclusiveRecipeButtonListener(listener: View.OnClickListener?) {
        binding.vipExculsiveRecipe.setOnClickListener(listener)
    }
}
