/*
 * Shows one promoted autocomplete row. The binding is made in onFinishInflate, setIsVip toggles
 * the VIP badge and setOnItemClick sets the row's click handler. result and promoType are
 * lateinit, so reading either before a caller sets it throws.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.LayoutAutoCompletePromoItemBinding
import com.dalnorix.icook.search.AutoCompletePromoType

class AutoCompletePromoItemView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    lateinit var binding: LayoutAutoCompletePromoItemBinding
    lateinit var result: String
    lateinit var promoType: AutoCompletePromoType

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutAutoCompletePromoItemBinding.bind(this)
    }

    /**
     * GONE removes the badge from the layout instead of leaving an empty gap.
     */
    fun setIsVip(isVip: Boolean) {
        binding.textVipBadge.visibility = if (isVip) VISIBLE else GONE
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        this.setOnClickListener(clickListener)
    }
}
