/*
 * A ConstraintLayout subscription item with title and content texts, a click listener on its root,
 * and a switch that controls whether the content shows. Null text is written straight through,
 * which clears the field.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.VipItemSubscriptionWithMetaBinding

class VipItemWithMetaView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: VipItemSubscriptionWithMetaBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VipItemSubscriptionWithMetaBinding.bind(this)
    }

    fun setTitle(title: CharSequence?) {
        binding.vipSubTitle.text = title
    }

    fun setContent(content: CharSequence?) {
        binding.vipSubContent.text = content
    }

    fun setIsShownContent(isShownContent: Boolean) {
        // Uses INVISIBLE rather than GONE, so the hidden content keeps its space and the layout
        // does not shift.
        if (isShownContent) binding.vipSubContent.visibility = View.VISIBLE
        else binding.vipSubContent.visibility = View.INVISIBLE
    }

    fun setOnItemClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
