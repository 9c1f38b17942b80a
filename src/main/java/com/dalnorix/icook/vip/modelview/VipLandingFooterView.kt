/*
 * Footer view of the VIP landing list: it binds its layout once inflation finishes and routes the
 * contact button's click handler through setBtnContactCustomerServiceClick.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelVipLandingFooterBinding

/** Footer of the VIP landing list: FQA footer text, contact button and policy links. */
class VipLandingFooterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Set only in onFinishInflate, so calling the setter before the layout is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelVipLandingFooterBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelVipLandingFooterBinding.bind(this)
    }

    /**
     * A null listener clears the button's click handler.
     */
    fun setBtnContactCustomerServiceClick(listener: View.OnClickListener?) {
        binding.btnContactCustomerService.setOnClickListener(listener)
    }
}
