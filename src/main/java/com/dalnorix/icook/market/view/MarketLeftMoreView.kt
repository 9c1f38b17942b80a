/*
 * Layout that binds its views after inflation and lets callers tint the background of its more
 * view.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.MarketLeftMoreLayoutBinding

class MarketLeftMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    lateinit var binding: MarketLeftMoreLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = MarketLeftMoreLayoutBinding.bind(this)

    }

    fun setItemBackground(color: Int) {
        // moreView is nullable in the binding, so the color is skipped when it is absent; this
        // call must come after inflation.
        binding.moreView?.setBackgroundColor(color)
    }
}
