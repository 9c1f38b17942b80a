/*
 * Shows a single header text. The view binds its layout once inflation finishes, and setHeader
 * then writes the given string into the header text view.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelVipOnBoardingHeaderBinding

class VipOnBoardingHeaderView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelVipOnBoardingHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // setHeader must not run before this point, because binding is lateinit and stays unset
        // until inflation completes.
        binding = ModelVipOnBoardingHeaderBinding.bind(this)
    }

    fun setHeader(header: String) {
        binding.textHeader.text = header
    }

}
