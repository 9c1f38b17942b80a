/*
 * Card view for a pre-order product that binds its layout after inflation and passes click
 * listeners to the card. It holds the product, its grid state and the countdown, progress and
 * start-date values as public fields for callers to set, and the class itself never reads them.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.dalnorix.icook.databinding.MarketProductionPreOrderItemLayoutBinding
import com.dalnorix.icook.market.MarketItemGridController
import com.dalnorix.icook.models.Product

class MarketProductPreOrderView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs, 0) {
    lateinit var binding: MarketProductionPreOrderItemLayoutBinding

    // product, state and startDate are lateinit, so reading any of them before a caller assigns it
    // throws.
    lateinit var product: Product
    lateinit var state: MarketItemGridController.ProductState
    var countDownStringId = 0
    var countDown: Int = 0
    var progress: Int = 0
    lateinit var startDate: String

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = MarketProductionPreOrderItemLayoutBinding.bind(this)
    }

    fun setOnClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

}
