/*
 * A LinearLayout header that binds its children after inflation and keeps the header text in a
 * plain property. The model copies that property into the text view in its post-bind step.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalnorix.icook.databinding.VipItemHeaderBinding

class VipItemHeaderView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    lateinit var binding: VipItemHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VipItemHeaderBinding.bind(this)
    }

    /**
     * Reading this before assignment throws, and assigning it does not update the text view.
     */
    lateinit var header: CharSequence
}
