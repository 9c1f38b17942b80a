/*
 * A centred more button whose binding is attached after inflation. The setters route text and
 * clicks to its moreText view, while the background color is resolved from a resource id.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.dalnorix.icook.databinding.MarketCenterMoreLayoutBinding

/**
 * The centred "more" button under a market home section; its background follows the section's.
 */
class MarketCenterMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    lateinit var binding: MarketCenterMoreLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MarketCenterMoreLayoutBinding.bind(this)
    }

    fun setBackgroundColorResId(@ColorRes resId: Int) {
        // This takes a color resource id and resolves it with Context.getColor, so a raw ARGB
        // value passed here would be read as an id.
        setBackgroundColor(context.getColor(resId))
    }

    fun setTextRes(@StringRes textRes: Int) {
        binding.moreText.setText(textRes)
    }

    fun setOnBtnClick(listener: OnClickListener?) {
        binding.moreText.setOnClickListener(listener)
    }
}
