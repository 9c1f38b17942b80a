/*
 * Card view for a product promoted beside a recipe. onFinishInflate verifies the children, builds
 * the binding and strikes through the list-price label once; setProduct then fills the title,
 * cover and prices from the product's cheapest SKU. The sale price is always shown, while the
 * struck list price and the discount label appear only when the list price exceeds the sale price.
 * Setters need the binding, so they may only run after inflation.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketPromotionItemLayoutBinding
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

class MarketRecipeProductView(
    context: Context,
    attrs: AttributeSet?
) :
    MaterialCardView(context, attrs, 0) {

    private lateinit var binding: MarketPromotionItemLayoutBinding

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
        val textSalePrice = ViewBindings.findChildViewById<TextView>(this, R.id.text_sale_price)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_sale_price))
        ViewBindings.findChildViewById<TextView>(this, R.id.text_up)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_up))
        // Views are passed positionally and must follow the binding constructor's parameter order,
        // which differs from the lookup order above.
        binding = MarketPromotionItemLayoutBinding(
            this,
            textPrice,
            prodTitle,
            textDiscount,
            textSalePrice,
            itemCover
        )

        // The list price is shown struck through next to the sale price
        binding.textPrice.paintFlags = binding.textPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun setOnClick(onClickListener: View.OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    fun setProduct(product: Product) {
        binding.prodTitle.text = product.name
        // Requires a cheapest SKU with both list price and price set, since the !! assertions
        // throw otherwise. For example, a list price of 300 with a price of 300 hides the list
        // price and discount, leaving only the sale price.
        if (product.cheapestSku!!.listPrice!! <= product.cheapestSku!!.price!!) {
            binding.textPrice.isVisible = false
            binding.textDiscount.isVisible = false
        } else {
            binding.textPrice.isVisible = true
            binding.textDiscount.isVisible = true
            // let returns the formatted string. If the ratio is null, the whole expression is null
            // and the visible label shows no text.
            binding.textDiscount.text = product.cheapestSku?.discountRatio?.let {
                // Ratio as a percentage with a single trailing zero dropped (e.g. 0.9 -> "9")
                val discountNumber = Math.round(it.toDouble() * 100).toString().removeSuffix("0")
                context.getString(R.string.discount, discountNumber)
            }

            binding.textPrice.text =
                context.resources.getString(R.string.currency_nt, product.cheapestSku?.listPrice)
        }

        // Runs in both branches, so the sale price is refreshed on every call.
        binding.textSalePrice.text =
            context.resources.getString(R.string.currency_nt, product.cheapestSku?.price)

        FrescoUtils.loadImage(binding.itemCover, product.cover?.mediumURL)
    }

}
