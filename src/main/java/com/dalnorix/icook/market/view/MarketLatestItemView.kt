/*
 * Card view for a latest product that binds its layout once inflation finishes, then fills the
 * title, description and brand texts from setProduct and picks an image layout. A product with
 * exactly two SKUs shows the small cover plus one cover per SKU and hides the full cover. Any
 * other product, including one with null or empty SKUs, shows only the full cover.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.databinding.MarketLatestItemLayoutBinding
import com.dalnorix.icook.market.LatestProduct
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils

class MarketLatestItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialCardView(context, attrs, 0) {

    lateinit var binding: MarketLatestItemLayoutBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is set only here, so setProduct must run after inflation has finished, or the
        // lateinit access throws.
        binding = MarketLatestItemLayoutBinding.bind(this)
    }

    fun setOnClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setProduct(product: LatestProduct) {
        binding.prodTitle.text = product.name
        binding.textPromo.text = product.description
        binding.textBrandName.text = product.brandName

        // A null skus list makes both comparisons false, so that product takes the single-cover
        // branch.
        val twoImages = product.skus?.isNotEmpty() == true && product.skus?.size == 2

        if (twoImages) {
            val singleImageCover = binding.itemCover
            singleImageCover.setVisible(false)
            binding.smallCover.setVisible(true)
            binding.skuCover1.setVisible(true)
            binding.skuCover2.setVisible(true)


            FrescoUtils.loadImage(binding.smallCover, product.cover.url)
            FrescoUtils.loadImage(binding.skuCover1, product.skus?.get(0)?.cover?.url)
            FrescoUtils.loadImage(binding.skuCover2, product.skus?.get(1)?.cover?.url)

        } else {
            binding.itemCover.setVisible(true)
            FrescoUtils.loadImage(binding.itemCover, product.cover.url)

            binding.smallCover.setVisible(false)
            binding.skuCover1.setVisible(false)
            binding.skuCover2.setVisible(false)
        }
    }
}
