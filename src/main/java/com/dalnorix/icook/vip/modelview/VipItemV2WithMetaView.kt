/*
 * A ConstraintLayout item that binds its children after inflation and exposes only a click
 * listener. The listener is set on the binding's root, which is this view itself after bind(this).
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.VipItemSubscriptionWithMetaV2Binding

class VipItemV2WithMetaView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: VipItemSubscriptionWithMetaV2Binding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VipItemSubscriptionWithMetaV2Binding.bind(this)
    }

    /**
     * Requires onFinishInflate to have run first, because the view is reached through binding.
     */
    fun setOnItemClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
