/*
 * A card view for one market product that binds its layout in onFinishInflate and offers setters
 * for cover, title, subtitle, click listener and pre-order state. Every setter goes through
 * binding, so none may be called before inflation finishes. setState picks the badge color, fold
 * image and text for each state, and it shows the badge only for COMING, CLOSING and CLOSED.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketProductionItemLayoutBinding
import com.dalnorix.icook.market.MarketItemGridController.ProductState
import com.dalnorix.icook.utils.FrescoUtils
import java.util.concurrent.atomic.AtomicBoolean

class MarketProductView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {
    lateinit var isLeft: AtomicBoolean
    lateinit var binding: MarketProductionItemLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the children this view already inflated; binding stays uninitialized until this
        // runs.
        binding = MarketProductionItemLayoutBinding.bind(this)
    }

    fun setCover(urlString: String?) {
        FrescoUtils.loadImage(binding.marketProductionItemCover, urlString)
    }

    fun setOnClick(onClickListener: OnClickListener?) {
        this.setOnClickListener(onClickListener)
    }

    /**
     * NONE and RUNNING fall into the empty else branch and keep the badge's previous color and
     * text, but the visibility step below hides it. For example, CLOSING gives a red, visible
     * badge and RUNNING a hidden one.
     */
    fun setState(state: ProductState) {
        when (state) {
            ProductState.COMING -> {
                binding.marketBadgePreOrder.setBackgroundResource(R.color.ic_gray_color)
                binding.marketBadgePreOrderFold.setImageResource(R.drawable.badge_flod_gray)
                binding.marketBadgePreOrder.text = this.context.getString(R.string.pre_order_badge_coming_soon)
            }
            ProductState.CLOSING -> {
                binding.marketBadgePreOrder.setBackgroundResource(R.color.ic_red_color)
                binding.marketBadgePreOrderFold.setImageResource(R.drawable.badge_flod_red)
                binding.marketBadgePreOrder.text = this.context.getString(R.string.pre_order_badge_closing_soon)
            }
            ProductState.CLOSED -> {
                binding.marketBadgePreOrder.setBackgroundResource(R.color.ic_gray_color)
                binding.marketBadgePreOrderFold.setImageResource(R.drawable.badge_flod_gray)
                binding.marketBadgePreOrder.text = this.context.getString(R.string.pre_order_badge_closed)
            }
            else -> {
            }
        }
        val visibility =
            if (state == ProductState.NONE || state == ProductState.RUNNING) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.marketBadgePreOrder.visibility = visibility
        binding.marketBadgePreOrderFold.visibility = visibility
    }

    fun setSubTitle(text: CharSequence?) {
        binding.marketProductionItemSubTitle.text = text
    }

    fun setTitle(text: CharSequence?) {
        binding.marketProductionItemTitle.text = text
    }

}
