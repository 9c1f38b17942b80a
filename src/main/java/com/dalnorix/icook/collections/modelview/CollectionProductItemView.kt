/*
 * A ConstraintLayout row for a product in a collection. setProduct fills the cover image, brand
 * and name, and turns the VIP badge and limit label on or off. setOnItemClick makes the whole row
 * tappable. Both go through the binding made in onFinishInflate, so callers must wait until the
 * view is inflated.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelFavProductListItemBinding
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.FrescoUtils

class CollectionProductItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelFavProductListItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelFavProductListItemBinding.bind(this)
    }

    fun setOnItemClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setProduct(product: Product) {
        // If there is no square cover or no medium URL, null is passed to the image helper.
        FrescoUtils.setImageUrl(binding.imgProduct, product.squareCover?.mediumURL)
        binding.textProductBrand.text = product.brandName
        binding.textProductName.text = product.name

        // Both branches set visibility, so a recycled row never keeps the badge or label left over
        // from an earlier product.
        if (product.isVip) {
            binding.vipBadge.visibility = VISIBLE
        } else {
            binding.vipBadge.visibility = GONE
        }

        if (product.isLimit) {
            binding.textLimit.visibility = VISIBLE
        } else {
            binding.textLimit.visibility = GONE
        }
    }

}
