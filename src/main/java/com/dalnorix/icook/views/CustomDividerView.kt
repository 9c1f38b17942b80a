/*
 * Wraps an inflated divider layout and lets callers set the divider line's height in dp and its
 * colour from a resource.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalnorix.icook.databinding.ModelDividerBinding
import com.dalnorix.icook.utils.WoWoUtil

class CustomDividerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
) : ConstraintLayout(context, attr, 0) {

    private lateinit var binding: ModelDividerBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDividerBinding.bind(this)
    }

    fun setHeight(height: Int) {
        // The height is given in dp and converted to pixels before it is stored in the layout
        // params.
        binding.divider.layoutParams.height = WoWoUtil.dpToPx(height, context)
    }

    fun setColorRes(colorRes: Int) {
        // The colour resource is resolved without a theme.
        binding.divider.setBackgroundColor(resources.getColor(colorRes, null))
    }
}
