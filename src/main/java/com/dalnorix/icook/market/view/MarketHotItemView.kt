/*
 * A card for one featured product showing its name, cover and sale price. When the cheapest SKU is
 * discounted, it also shows the struck-through list price and a discount label. The strike-through
 * flag is added once at inflation, so every price later written to that view is drawn crossed out.
 * The badge and background colour are set separately from setProduct.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketHotItemLayoutBinding
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils

class MarketHotItemView(context: Context, attrs: AttributeSet?): MaterialCardView(context, attrs, 0) {

  private lateinit var binding: MarketHotItemLayoutBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = MarketHotItemLayoutBinding.bind(this)
    binding.textPrice.paintFlags = binding.textPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
  }

  fun setBadge(badge: String?) {
    // Only null hides the badge, so an empty string still shows an empty badge.
    binding.textBadge.setVisible(badge != null)
    if (badge != null) {
      binding.textBadge.text = badge
    }
  }

  fun setItemBackground(@ColorInt background: Int) {
    binding.itemBackground.setBackgroundColor(background)
  }

  fun setOnClick(onClick: OnClickListener?) = setOnClickListener(onClick)

  fun setProduct(product: Product) {
    binding.prodTitle.text = product.name

    product.cheapestSku.let {
      // The list price and discount appear only when both prices exist and the list price is
      // strictly higher. For example, 500 against 400 shows both, while equal prices hide both.
      if (it != null && it.listPrice != null && it.price != null && it.listPrice!! > it.price!!) {
        binding.textPrice.visibility = View.VISIBLE
        binding.textDiscount.visibility = View.VISIBLE
        binding.textPrice.text = context.resources.getString(
                R.string.currency_nt, product.cheapestSku?.listPrice)
        // The ratio is scaled and rounded, then one trailing zero is dropped: 0.25 gives "25",
        // 0.3 gives 30 and then "3". A null ratio leaves the text null.
        binding.textDiscount.text = it.discountRatio?.toDouble()
                ?.times(100)
                ?.let { Math.round(it) }
                ?.run { context.getString(
                        R.string.`discount`, toString().removeSuffix("0"))
                }
      } else {
        binding.textPrice.visibility = View.GONE
        binding.textDiscount.visibility = View.GONE
      }
    }
    // The sale price is set whether or not a discount is shown.
    binding.textSalePrice.text = context.resources.getString(
            R.string.currency_nt, product.cheapestSku?.price)
    FrescoUtils.loadImage(binding.itemCover, product.squareCover?.mediumURL)
  }
}
