/*
 * Card view for a recently viewed product. The children are located and wired into the binding by
 * hand in onFinishInflate. setProduct then sets the title and cover, and picks one of three price
 * states from the cheapest SKU: sold out, discounted or plain price. setCover and setClick let
 * callers replace the cover or attach a handler to the whole card, and every setter needs the
 * binding to exist first.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketRecentItemBinding
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

class MarketRecentItemView(
    context: Context,
    attrs: AttributeSet?
) :
    MaterialCardView(context, attrs, 0) {
    private lateinit var binding: MarketRecentItemBinding

    /**
     * Each lookup throws NullPointerException naming the missing id. The views are then passed
     * positionally, so their order must match the binding constructor's parameters.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val itemCover = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.item_cover)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_cover))
        val prodTitle = ViewBindings.findChildViewById<TextView>(this, R.id.prod_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.prod_title))
        val textDiscount = ViewBindings.findChildViewById<TextView>(this, R.id.text_discount)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_discount))
        val textPrice = ViewBindings.findChildViewById<TextView>(this, R.id.text_price)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_price))
        val textSoldOut = ViewBindings.findChildViewById<TextView>(this, R.id.text_sold_out)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_sold_out))
        val textUp = ViewBindings.findChildViewById<TextView>(this, R.id.text_up)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_up))
        binding = MarketRecentItemBinding(
            this,
            itemCover,
            prodTitle,
            textSoldOut,
            textDiscount,
            textPrice,
            textUp
        )
    }

    fun setClick(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setCover(urlString: String?) {
        FrescoUtils.loadImage(binding.itemCover, urlString)
    }

    /**
     * Every branch sets the visibility of all four labels, so a card reused for a different
     * product never keeps a label from its previous state.
     */
    fun setProduct(product: Product) {
        binding.prodTitle.text = product.name
        // A product without a cheapest SKU is treated as sold out, so only the sold-out label is
        // shown.
        if (product.cheapestSku == null) {
            binding.textSoldOut.visibility = VISIBLE
            binding.textDiscount.visibility = GONE
            binding.textPrice.visibility = GONE
            binding.textUp.visibility = GONE
        } else {
            // Assumes both prices are set, since a null throws here. A list price of 500 with a
            // price of 400 takes the discount branch, and equal prices take the plain-price
            // branch. In both branches the shown price is the SKU's price, not the list price.
            if (product.cheapestSku!!.listPrice!! > product.cheapestSku!!.price!!) {
                binding.textPrice.text =
                    context.getString(R.string.currency_nt, product.cheapestSku?.price)
                binding.textSoldOut.visibility = GONE
                binding.textDiscount.visibility = VISIBLE
                binding.textUp.visibility = VISIBLE
                binding.textPrice.visibility = VISIBLE
                // Without a discount ratio the discount label is still made visible, but its text
                // is left as it was.
                product.cheapestSku?.discountRatio?.let { discount ->
                    // Ratio as a percentage with a single trailing zero dropped (e.g. 0.9 -> "9")
                    val discountNumber = Math.round(discount.toDouble() * 100).toString().removeSuffix("0")
                    binding.textDiscount.text =
                        context.resources.getString(R.string.discount, discountNumber)
                }
            } else {
                binding.textPrice.text =
                    context.getString(R.string.currency_nt, product.cheapestSku?.price)
                binding.textSoldOut.visibility = GONE
                binding.textPrice.visibility = VISIBLE
                binding.textUp.visibility = VISIBLE
                binding.textDiscount.visibility = GONE
            }
        }
        FrescoUtils.loadImage(binding.itemCover, product.squareCover?.mediumURL)
    }
}
