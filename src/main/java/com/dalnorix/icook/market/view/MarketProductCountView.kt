/*
 * Header row that shows a category name and a formatted product count, bound to its layout once
 * inflation finishes.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketProductCountBinding

class MarketProductCountView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    lateinit var binding: MarketProductCountBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = MarketProductCountBinding.bind(this)
    }

    fun setCount(count: Int) {
        // The count is the format argument of the market_product_count string resource, so that
        // resource decides the wording around the number.
        binding.marketCategoryCountText.text = resources.getString(R.string.market_product_count, count)
    }

    fun setName(name: CharSequence?) {
        binding.marketCategoryNameText.text = name
    }
}
