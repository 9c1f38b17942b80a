/*
 * Binds one Sku into a product row: cover image, brand, name, sale price, and a struck-through
 * list price that is shown only when it differs from the sale price. setSku must run after
 * onFinishInflate, which creates the binding.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelProductSkuListItemBinding
import com.dalnorix.icook.models.Sku
import com.dalnorix.icook.utils.FrescoUtils

class ProductSkuListItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelProductSkuListItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelProductSkuListItemBinding.bind(this)
    }

    fun setSku(sku: Sku) {
        // Set product image
        FrescoUtils.loadImage(binding.imgProduct, sku.cover?.url)

        // Set product brand
        binding.textProductBrand.text = sku.brandName

        // Set product name
        binding.textProductName.text = sku.name

        // Set prices visibility and values
        if (sku.price == sku.listPrice) {
            // Equal prices hide the list price, though its text and strike-through are still set
            // below.
            binding.textListPrice.visibility = View.GONE
        } else {
            binding.textListPrice.visibility = View.VISIBLE
        }

        // Format and set prices
        binding.textPrice.text =
            String.format(context.getString(R.string.currency_nt), sku.price)
        binding.textListPrice.text =
            String.format(context.getString(R.string.currency_nt), sku.listPrice)
        // The flag is OR'd into the existing flags, so repeated binds keep other paint flags and
        // never add it twice.
        binding.textListPrice.paintFlags = binding.textListPrice.paintFlags or
            Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun setOnItemClick(clickListener: OnClickListener?) {
        // The binding root is this view itself, so the listener covers the whole row.
        binding.root.setOnClickListener(clickListener)
    }
}
